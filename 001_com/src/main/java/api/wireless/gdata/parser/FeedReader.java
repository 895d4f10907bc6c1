package api.wireless.gdata.parser;

import api.wireless.gdata.model.Entry;
import api.wireless.gdata.model.Feed;

import java.io.IOException;

/**
 * Reads a parsed feed: its feed-level values, then its entries one at a time.
 */
public interface FeedReader<E extends Entry> {

  /** The feed-level values (next link, author, ...), with no entries. */
  Feed<E> getFeed();

  /**
   * Returns the next entry, filled into the given one when it is not null, or null after the last.
   */
  E readEntry(E entry) throws ParseException, IOException;
}
