package com.lanrobex.edit.olivebox;

import org.xml.sax.InputSource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Turns the disk server's folder list into entries.
 */
public class ParserItem {

	/** The entries of the list the stream holds; none when it can't be read. */
	public static List<OliveBoxEntry> loadOliveBoxEntryType(InputStream in, DefaultHandler handler) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			org.xml.sax.XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(in));
			return handler.getEntries();
		} catch (Exception e) {
			return new ArrayList<OliveBoxEntry>();
		}
	}
}
