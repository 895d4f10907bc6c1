/*
 * Turns an Atom documents-list feed into a reader that hands out its entries one at a time.
 * parseFeed sets up a namespace-aware pull parser and passes it to AtomReader. AtomReader's
 * constructor reads the next-page link and stops on the first entry. Each readEntry fills one
 * entry object, moves the parser on to the following entry and validates the entry it read. The
 * reader and the parser share one position, so entries come strictly in order until readEntry
 * returns null.
 */
package api.wireless.gdata.docs.client.xml;

import api.wireless.gdata.client.FeedParser;
import api.wireless.gdata.docs.data.DocumentEntry;
import api.wireless.gdata.model.Entry;
import api.wireless.gdata.model.Feed;
import api.wireless.gdata.parser.FeedReader;
import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.parser.xml.XmlParserFactory;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads Atom feeds of the documents list with the parsers of an XmlParserFactory.
 */
public class DocsRequestFactory implements FeedParser {
  /**
   * Namespace of the etag attribute on an entry element.
   */
  private static final String GD_NS = "http://schemas.google.com/g/2005";

  private final XmlParserFactory xmlFactory;

  public DocsRequestFactory(XmlParserFactory xmlFactory) {
    this.xmlFactory = xmlFactory;
  }

  @Override
  public <E extends Entry> FeedReader<E> parseFeed(Class<E> classType, InputStream feedContents)
      throws ParseException {
    try {
      XmlPullParser parser = xmlFactory.newParser();
      // With namespace processing, getName gives local names such as "entry" without a prefix, and
      // the etag can be looked up by namespace.
      parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
      // A null encoding makes the parser detect the encoding itself.
      parser.setInput(feedContents, null);
      return new AtomReader<E>(classType, parser);
    } catch (XmlPullParserException e) {
      throw new ParseException("Could not read the feed", e);
    } catch (IOException e) {
      throw new ParseException("Could not read the feed", e);
    }
  }

  /**
   * Reads the feed-level values up to the first entry, then one entry per readEntry call.
   */
  private static class AtomReader<E extends Entry> implements FeedReader<E> {
    private final Class<E> entryClass;
    private final XmlPullParser parser;
    private final Feed<E> feed = new Feed<E>();
    /**
     * True while the parser stands on the start tag of an entry that has not been read yet.
     */
    private boolean atEntry;

    AtomReader(Class<E> entryClass, XmlPullParser parser) throws XmlPullParserException, IOException {
      this.entryClass = entryClass;
      this.parser = parser;
      int event;
      // Only a rel="next" link that comes before the first entry becomes the feed's next link. If
      // the feed has no entry, atEntry stays false and the first readEntry returns null.
      while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
        if (event != XmlPullParser.START_TAG) {
          continue;
        }
        if ("entry".equals(parser.getName())) {
          atEntry = true;
          break;
        }
        if ("link".equals(parser.getName())
            && "next".equals(parser.getAttributeValue(null, "rel"))) {
          feed.setNextLink(parser.getAttributeValue(null, "href"));
        }
      }
    }

    @Override
    public Feed<E> getFeed() {
      return feed;
    }

    @Override
    public E readEntry(E entry) throws ParseException, IOException {
      if (!atEntry) {
        return null;
      }
      try {
        // clear on a reused entry keeps values of the previous entry from showing through when
        // this entry lacks those elements.
        if (entry == null) {
          entry = entryClass.newInstance();
        } else {
          entry.clear();
        }
        entry.setEtag(parser.getAttributeValue(GD_NS, "etag"));
        // Only the closing tag at the entry's own depth ends the loop. For an entry at depth 2,
        // the closing title tag at depth 3 passes, and the closing entry tag stops the loop.
        int depth = parser.getDepth();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
          if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
            break;
          }
          // Start tags at every depth reach readElement, so a name nested in author is matched by
          // its local name.
          if (event == XmlPullParser.START_TAG) {
            readElement(entry);
          }
        }
        atEntry = false;
        // Scans ahead to the next entry so the following call knows whether one is left; at the
        // end of the document atEntry stays false.
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
          if (event == XmlPullParser.START_TAG && "entry".equals(parser.getName())) {
            atEntry = true;
            break;
          }
        }
        entry.validate();
        return entry;
      } catch (XmlPullParserException e) {
        throw new ParseException("Could not read an entry", e);
      } catch (InstantiationException e) {
        throw new ParseException("Could not make an entry", e);
      } catch (IllegalAccessException e) {
        throw new ParseException("Could not make an entry", e);
      }
    }

    private void readElement(E entry) throws XmlPullParserException, IOException {
      String name = parser.getName();
      if ("link".equals(name)) {
        String rel = parser.getAttributeValue(null, "rel");
        String href = parser.getAttributeValue(null, "href");
        if ("edit".equals(rel)) {
          entry.setEditUri(href);
        } else if ("self".equals(rel)) {
          entry.setSelfUri(href);
        } else if ("alternate".equals(rel)) {
          entry.setHtmlUri(href);
        } else if (entry instanceof DocumentEntry
            && "http://schemas.google.com/docs/2007#parent".equals(rel)) {
          ((DocumentEntry) entry).addParentFolder(parser.getAttributeValue(null, "title"));
        }
      } else if ("content".equals(name)) {
        entry.setContentType(parser.getAttributeValue(null, "type"));
        String src = parser.getAttributeValue(null, "src");
        entry.setContentSrc(src);
        // With a src attribute the link stands in for the content; otherwise the inline text is
        // read.
        entry.setContent(src != null ? src : parser.nextText());
      } else if ("category".equals(name)) {
        entry.setCategory(parser.getAttributeValue(null, "term"));
        entry.setCategoryScheme(parser.getAttributeValue(null, "scheme"));
        entry.setLabel(parser.getAttributeValue(null, "label"));
      } else if ("id".equals(name)) {
        entry.setId(parser.nextText());
      } else if ("title".equals(name)) {
        entry.setTitle(parser.nextText());
      } else if ("updated".equals(name)) {
        entry.setUpdateDate(parser.nextText());
      } else if ("published".equals(name)) {
        entry.setPublicationDate(parser.nextText());
      } else if ("summary".equals(name)) {
        entry.setSummary(parser.nextText());
      } else if (entry instanceof DocumentEntry && "lastModifiedBy".equals(name)) {
        // Reads this element's children up to its own closing tag. This keeps its name child from
        // reaching the "name" branch below, which would overwrite the author.
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
          if (parser.getEventType() == XmlPullParser.START_TAG && "name".equals(parser.getName())) {
            ((DocumentEntry) entry).setLastModifiedBy(parser.nextText());
          }
        }
      } else if ("name".equals(name)) {
        // A name outside lastModifiedBy sets the author; a later one replaces an earlier one.
        entry.setAuthor(parser.nextText());
      } else if (entry instanceof DocumentEntry && "email".equals(name)) {
        ((DocumentEntry) entry).setEmail(parser.nextText());
      } else if ("deleted".equals(name)) {
        // The element's presence alone marks the entry deleted.
        entry.setDeleted(true);
      } else if (entry instanceof DocumentEntry && "resourceId".equals(name)) {
        ((DocumentEntry) entry).setResourceId(parser.nextText());
      } else if (entry instanceof DocumentEntry && "quotaBytesUsed".equals(name)) {
        ((DocumentEntry) entry).setSize(parser.nextText());
      }
    }
  }
}
