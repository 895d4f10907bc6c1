/*
 * Contract for turning a response stream into a FeedParser and an entry into a ContentWriter for
 * the request body.
 */
package api.wireless.gdata.client;

import api.wireless.gdata.data.FeedEntry;
import api.wireless.gdata.parser.FeedParser;
import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.serializer.ContentWriter;

import java.io.InputStream;

public interface ParserFactory {
  public <E extends FeedEntry> FeedParser<E> parseStream(InputStream feedStream)
      throws ParseException;

  /**
   * Unlike parseStream, the caller names the entry class, which fixes E.
   */
  public <E extends FeedEntry> FeedParser<E> parseStreamAs(Class<E> entryClass,
      InputStream feedStream) throws ParseException;

  public <E extends FeedEntry> ContentWriter serializeEntry(E entry);
}
