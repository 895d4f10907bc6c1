/*
 * Parses one XML part of the zip archive into a ContentTypesPart handler. parseEntry opens the
 * named entry through ZipPartSource and runs a namespace-aware SAX parser over it, with external
 * entity and DTD loading switched off where the parser supports it. It closes the entry stream
 * even when parsing fails, then returns the filled handler.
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

public class LayoutXmlParser extends ZipPartSource {

	public LayoutXmlParser(ZipFile zipFile) {
		super(zipFile);
	}

	private static void disableExternalEntities(SAXParserFactory spf)
			throws ParserConfigurationException {
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		// Each feature is tried separately, so a parser that lacks one still gets the others
		// turned off; an unsupported feature is skipped without error.
		for (String feature : features) {
			try {
				spf.setFeature(feature, false);
			} catch (SAXException e) {
				// feature not available in this parser implementation
			}
		}
	}

	public DefaultHandler parseEntry(String string) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		ContentTypesPart partHandler = new ContentTypesPart();
		disableExternalEntities(spf);
		spf.setNamespaceAware(true);
		SAXParser sp = spf.newSAXParser();
		InputStream zis = openStream(string);
		try {
			sp.parse(zis, partHandler);
		} finally {
			zis.close();
		}
		return partHandler;
	}

}
