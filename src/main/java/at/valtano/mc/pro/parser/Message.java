/*
 * Holds one feed item that XmlPullFeedParser fills in as three mutable fields. The title and
 * description are kept as given, while the link is parsed into a URL when it is set.
 */
package at.valtano.mc.pro.parser;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * One item of a feed: its title, description and link.
 */
public class Message {
    private String m_title;
    private String m_description;
    private URL m_link;

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription(String description) {
        m_description = description;
    }

    public URL getLink() {
        return m_link;
    }

    public void setLink(String link) {
        // A malformed link comes out as an unchecked exception, which ends the parse that called
        // this.
        try {
            m_link = new URL(link);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
