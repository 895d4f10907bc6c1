/*
 * Parses one named zip entry with SAX into a new ViewPropertiesPart and returns it. The parser is
 * namespace-aware and ignores external general and parameter entities. The entry stream is closed
 * in a finally block even if parsing throws, and this class offers no relationship parsing.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ThemeLoader extends ZipPartSource {

	public ThemeLoader(ZipFile zf) {
		super(zf);
	}

	public DefaultHandler parsePart(String name) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory f = SAXParserFactory.newInstance();
		ViewPropertiesPart dh = new ViewPropertiesPart();
		f.setNamespaceAware(true);
		// do not resolve external entities
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser sp = f.newSAXParser();
		InputStream is = openStream(name);
		try {
			sp.parse(is, dh);
		} finally {
			is.close();
		}
		return dh;
	}
	
}
