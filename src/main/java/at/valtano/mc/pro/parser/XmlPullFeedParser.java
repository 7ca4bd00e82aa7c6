/*
 * Turns an RSS feed into Message objects in document order by walking the pull parser's events.
 * Each item start tag begins a new Message, the title, link and description tags inside it fill
 * that Message, and the item end tag adds it to the list. Tags are matched regardless of case, and
 * every other tag, such as pubDate, is ignored.
 */
package at.valtano.mc.pro.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items of an RSS 2.0 feed with Android's XML pull parser.
 */
public class XmlPullFeedParser extends BaseFeedParser {

    public XmlPullFeedParser(String feedUrl) {
        super(feedUrl);
    }

    public List<Message> parse() {
        List<Message> messages = new ArrayList<Message>();
        InputStream in = getInputStream();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the XML declaration.
            parser.setInput(in, null);
            // the channel's own title, link and description come before its items and are skipped
            Message current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if (name.equalsIgnoreCase(ITEM)) {
                        current = new Message();
                    } else if (current != null && name.equalsIgnoreCase(TITLE)) {
                        current.setTitle(parser.nextText());
                    } else if (current != null && name.equalsIgnoreCase(LINK)) {
                        current.setLink(parser.nextText());
                    } else if (current != null && name.equalsIgnoreCase(DESCRIPTION)) {
                        current.setDescription(parser.nextText());
                    }
                } else if (event == XmlPullParser.END_TAG && name.equalsIgnoreCase(ITEM)) {
                    // An item that lacks one of the three tags is still added, with that field
                    // left null.
                    messages.add(current);
                    current = null;
                }
            }
        } catch (Exception e) {
            // Any parse or link error, including the one from setLink, leaves as an unchecked
            // exception, and the finally block still closes the stream.
            throw new RuntimeException(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to read
            }
        }
        return messages;
    }
}
