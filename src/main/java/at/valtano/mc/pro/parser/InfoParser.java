package at.valtano.mc.pro.parser;

import java.util.ArrayList;

/**
 * Loads the news feed and the blood donation dates feed. Both lie under one address, which the
 * system property "mc.feed.base" replaces, e.g. -Dmc.feed.base=http://127.0.0.1:8000/
 */
public class InfoParser {
    public ArrayList<Message> loadFeedNews() {
        return load("news.xml");
    }

    public ArrayList<Message> loadFeedBlood() {
        return load("blutspende.xml");
    }

    private ArrayList<Message> load(String fileName) {
        String base = System.getProperty("mc.feed.base", "http://www.roteskreuz.at/");
        return new ArrayList<Message>(new XmlPullFeedParser(base + fileName).parse());
    }
}
