/*
 * Supplies XML pull parsers and serializers from Android's android.util.Xml.
 */
package api.wireless.gdata.client;

import android.util.Xml;

import api.wireless.gdata.parser.xml.XmlParserFactory;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlFactory implements XmlParserFactory {
  /**
   * Returns an implementation-dependent XmlPullParser.
   */
  @Override
  public XmlPullParser newParser() throws XmlPullParserException {
    // Each call asks android.util.Xml for a parser, so callers do not share parser state.
    return Xml.newPullParser();
  }

  /**
   * Returns an implementation-dependent XmlSerializer.
   */
  @Override
  public XmlSerializer newSerializer() throws XmlPullParserException {
    return Xml.newSerializer();
  }
}
