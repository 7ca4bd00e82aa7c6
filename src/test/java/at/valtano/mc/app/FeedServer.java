/*
 * Runs a local HTTP server on a port the system picks and sets the mc.feed.base property that
 * InfoParser reads, so the app's feed loads reach this server. serve builds an RSS document from
 * the given items and answers with it at one path, and close stops the server.
 */
package at.valtano.mc.app;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** Serves RSS feeds on 127.0.0.1 and points the app's feed address at them. */
final class FeedServer implements AutoCloseable {
    private final HttpServer server;

    FeedServer() throws IOException {
        // Port 0 asks the system for a free port, which is then read back for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        System.setProperty("mc.feed.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Items are title, link and description, in threes. */
    FeedServer serve(String fileName, String... items) {
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                + "<title>Kanal</title><link>http://127.0.0.1/</link><description>Kanal</description>");
        // Items are read three strings at a time, so six strings make two items, and a count not
        // divisible by three throws.
        for (int i = 0; i < items.length; i += 3) {
            rss.append("<item><title>").append(escape(items[i])).append("</title><link>").append(items[i + 1])
                    .append("</link><description>").append(escape(items[i + 2]))
                    .append("</description><pubDate>Fri, 18 Dec 2026 10:00:00 +0100</pubDate></item>");
        }
        // The length sent is the byte count in UTF-8, not the character count, because umlauts
        // take two bytes.
        byte[] body = rss.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8);
        server.createContext("/" + fileName, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return this;
    }

    private static String escape(String text) {
        // Ampersands are replaced first so the entities added afterwards are not escaped a second
        // time; links are inserted unescaped.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Points the feed address at a port where nothing listens. */
    static void pointAtClosedPort() throws IOException {
        // The socket takes a free port and is closed right away, which leaves no listener on that
        // port.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("mc.feed.base", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
