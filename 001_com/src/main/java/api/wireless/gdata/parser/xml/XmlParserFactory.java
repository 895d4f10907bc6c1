package api.wireless.gdata.parser.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Supplies the XmlPull parsers and serializers that the feed parsers use.
 */
public interface XmlParserFactory {
  XmlPullParser newParser() throws XmlPullParserException;

  XmlSerializer newSerializer() throws XmlPullParserException;
}
