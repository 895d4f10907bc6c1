/*
 * Loads slide parts and their relationship parts from a zip archive with namespace-aware SAX
 * parsing. parsePart feeds the named entry to a new SlideParser, and parseRelationships derives
 * the matching .rels entry name and feeds that entry to a new RelationshipsHandler. Both build a
 * fresh factory and parser per call, close the stream in finally and return the filled handler, so
 * calls share only the archive held by ZipPartSource.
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

public class SlideLoader2 extends ZipPartSource {

	/**
	 * Creates a new part loader for the specified file.
	 * 
	 * @param file
	 *            zip file
	 */
	public SlideLoader2(ZipFile file) {
		super(file);
	}

	public DefaultHandler parsePart(String name) throws IOException,
			ParserConfigurationException, SAXException {

		SlideParser handler = new SlideParser();

		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// External general and parameter entities are switched off before the parser is created,
		// since features set afterwards don't affect it.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		SAXParser parser = factory.newSAXParser();

		InputStream stream = openStream(name);

		try {
			parser.parse(stream, handler);
		} finally {
			// Closing in finally releases the entry stream even when parsing throws.
			stream.close();
		}

		return handler;
	}

	public DefaultHandler parseRelationships(String name) throws IOException,
			ParserConfigurationException, SAXException {

		// Asks the JVM for a garbage collection before parsing relationships; the JVM may ignore
		// the request, and the result does not depend on it.
		System.gc();

		RelationshipsHandler handler = new RelationshipsHandler();

		// If the name has no slash, lastIndexOf gives -1, so path is empty and filename is the
		// whole name.
		int slashIndex = name.lastIndexOf("/");

		// Find last slash in the name and generate path string.
		CharSequence path = name.subSequence(0, slashIndex + 1);

		CharSequence filename = name.subSequence(slashIndex + 1, name.length());

		// Example: "ppt/slides/slide1.xml" becomes "ppt/slides/_rels/slide1.xml.rels", which is
		// the entry actually opened.
		StringBuilder builder = new StringBuilder();
		builder.append(path);
		builder.append("_rels/");
		builder.append(filename);
		builder.append(".rels");

		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		SAXParser parser = factory.newSAXParser();

		InputStream stream = openStream(builder.toString());

		try {
			parser.parse(stream, handler);
		} finally {
			stream.close();
		}

		return handler;
	}

}
