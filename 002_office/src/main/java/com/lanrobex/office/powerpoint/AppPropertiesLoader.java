/*
 * Parses one XML entry of a zip archive into a new AppPropertiesPart handler and returns it for
 * the caller to read. Each call builds a fresh SAX parser, opens the entry through the inherited
 * openStream, streams it through the handler and then closes it.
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

public class AppPropertiesLoader extends ZipPartSource {

	public AppPropertiesLoader(ZipFile zipArchive) {
		super(zipArchive);
	}

	public DefaultHandler parseXml(String entryName) throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		try {
			// External general and parameter entities are turned off so the parser does not load
			// anything from outside the entry. A factory that rejects either feature keeps its
			// defaults, and parsing still goes ahead.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException | ParserConfigurationException e) {
			// the parser does not support these features
		}
		AppPropertiesPart parser = new AppPropertiesPart();
		SAXParser sp = spf.newSAXParser();
		InputStream inputStream = openStream(entryName);
		try {
			sp.parse(inputStream, parser);
		} finally {
			// Closing in finally releases the entry stream even when parse throws.
			inputStream.close();
		}
		return parser;
	}

}
