/*
 * Parses one named zip entry with a namespace-aware SAX parser into a new
 * PresentationPropertiesPart and returns that handler for the caller to read. Each call builds its
 * own factory, parser and handler, so calls share only the archive held by ZipPartSource.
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

public class PresentationPropertiesLoader extends ZipPartSource {

	/**
	 * Creates a new part loader for the specified file.
	 * 
	 * @param file
	 *            zip file
	 */
	public PresentationPropertiesLoader(ZipFile file) {
		super(file);
	}

	public DefaultHandler parsePart(String name) throws IOException,
			ParserConfigurationException, SAXException {

		SAXParserFactory factory = SAXParserFactory.newInstance();

		final PresentationPropertiesPart handler = new PresentationPropertiesPart();

		// These two settings stop the parser from loading external general and parameter entities
		// that the part's DTD refers to.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		factory.setNamespaceAware(true);
		SAXParser parser = factory.newSAXParser();

		InputStream stream = openStream(name);

		// The stream is closed in finally, so it is released whether parsing succeeds or throws.
		try {
			parser.parse(stream, handler);
		} finally {
			stream.close();
		}

		// The handler is returned only after a successful parse; a parse error propagates as
		// SAXException instead.
		return handler;
	}
}
