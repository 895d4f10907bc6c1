/*
 * Parses the presentation part and its relationships part from the zip archive. parseEntry runs a
 * ChartPart2 handler over the named entry. parseRelsOf derives the matching relationships entry
 * name from a part name and fills a RelationshipsHandler from that entry. Both use a
 * namespace-aware SAX parser with external entity and DTD loading disabled where supported, and
 * both close the entry stream even when parsing fails.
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

public class PresentationXmlParser extends ZipPartSource {

	public PresentationXmlParser(ZipFile zipFile) {
		super(zipFile);
	}

	private static void disableExternalEntities(SAXParserFactory spf)
			throws ParserConfigurationException {
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		// Features are set one by one so a parser missing one still gets the others disabled;
		// unsupported ones are silently skipped.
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
		ChartPart2 partHandler = new ChartPart2();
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

	public DefaultHandler parseRelsOf(String presentationPartName) throws IOException,
			ParserConfigurationException, SAXException {
		RelationshipsHandler partHandler = new RelationshipsHandler();
		// Splits at the last slash: "ppt/presentation.xml" gives parent "ppt/" and name
		// "presentation.xml", so the entry read is "ppt/_rels/presentation.xml.rels". With no
		// slash, lastIndexOf returns -1, the parent is empty, and "a.xml" maps to
		// "_rels/a.xml.rels".
		int index = presentationPartName.lastIndexOf("/");
		CharSequence parent = presentationPartName.subSequence(0, index + 1);
		CharSequence name = presentationPartName.subSequence(index + 1, presentationPartName.length());
		StringBuilder sb = new StringBuilder();
		sb.append(parent);
		sb.append("_rels/");
		sb.append(name);
		sb.append(".rels");
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		disableExternalEntities(spf);
		SAXParser sp = spf.newSAXParser();
		InputStream zis = openStream(sb.toString());
		try {
			sp.parse(zis, partHandler);
		} finally {
			zis.close();
		}
		return partHandler;
	}

}
