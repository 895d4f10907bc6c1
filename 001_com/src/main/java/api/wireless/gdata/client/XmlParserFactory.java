package api.wireless.gdata.client;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import api.wireless.gdata.parser.xml.ParserFactory;

/**
 * Creates XML pull parsers using Android's {@link Xml}.
 */
public class XmlParserFactory implements ParserFactory {

    /** {@inheritDoc} */
    @Override
    public XmlPullParser createParser() throws XmlPullParserException {
        return Xml.newPullParser();
    }
}
