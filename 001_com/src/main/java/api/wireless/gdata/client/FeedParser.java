package api.wireless.gdata.client;

import api.wireless.gdata.model.Entry;
import api.wireless.gdata.parser.FeedReader;
import api.wireless.gdata.parser.ParseException;

import java.io.InputStream;

/**
 * Parses GData feeds read from input streams.
 */
public interface FeedParser {

    /**
     * Parses the input feed and returns a reader for the entries in the feed.
     */
    <E extends Entry> FeedReader<E> parseFeed(Class<E> classType, InputStream feedContents) throws ParseException;

}
