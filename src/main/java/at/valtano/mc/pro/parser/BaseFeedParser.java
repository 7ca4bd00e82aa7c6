/*
 * Base for feed parsers that stores a feed URL and opens a network stream to it; the shared
 * constants name the RSS channel, item and field elements that subclasses read while implementing
 * parse.
 */
package at.valtano.mc.pro.parser;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract  class BaseFeedParser implements FeedParser {
    private final URL m_feedUrl;
    static final String LINK = "link";
    static final String PUB_DATE = "pubDate";
    static final String DESCRIPTION = "description";
    static final String TITLE = "title";
    static final String CHANNEL = "channel";
    static final String ITEM = "item";

    /**
     * A malformed address fails at construction and is rethrown unchecked with a German "page not
     * reachable" message.
     */
    protected BaseFeedParser(String feedUrl){
        try {
            this.m_feedUrl = new URL(feedUrl);

        } catch (Exception e) {
         throw new RuntimeException("Seite nicht erreichbar.");
        }
    }

    /**
     * Each call opens a new connection with a 3000 ms connect timeout; the caller must close the
     * returned stream.
     */
    protected InputStream getInputStream() {
        try {
            URLConnection connection = m_feedUrl.openConnection();
            connection.setConnectTimeout(3000);

            return connection.getInputStream();

        } catch (Exception e) {
            Log.e("BaseFeedParser","Seite nicht erreichbar");
            throw new RuntimeException("Seite nicht erreichbar.");

        }
    }
}
