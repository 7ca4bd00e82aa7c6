/*
 * Contract for parsers that turn a feed into a list of Message objects.
 */
package at.valtano.mc.pro.parser;

import java.util.List;

public interface FeedParser {

    List<Message> parse();
}
