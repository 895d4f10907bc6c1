/*
 * Parses zip entries with SAX. parsePart reads a named entry into a new HandoutMasterPart, and
 * parseRelationships reads the relationship entry belonging to a given part into a
 * RelationshipsHandler. Each call builds a fresh namespace-aware parser that ignores external
 * entities, opens the entry through the inherited openStream and returns the filled handler.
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

public class PresentationViewLoader extends ZipPartSource  {

	public PresentationViewLoader(ZipFile zf) {
		super(zf);
	}

	public DefaultHandler parsePart(String name) throws IOException,
			ParserConfigurationException, SAXException {
		HandoutMasterPart docHandler = new HandoutMasterPart();
		SAXParserFactory f = SAXParserFactory.newInstance();
		f.setNamespaceAware(true);
		// do not resolve external entities
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		SAXParser sp = f.newSAXParser();
		InputStream is = openStream(name);
		// The finally block closes the entry stream even when parsing throws.
		try {
			sp.parse(is, docHandler);
		} finally {
			is.close();
		}
		return docHandler;
	}

	public DefaultHandler parseRelationships(String name) throws IOException,
			ParserConfigurationException, SAXException {
		RelationshipsHandler handler = new RelationshipsHandler();
		// generate relationship file name
		int lastPosition = name.lastIndexOf("/");
		// The relationship path is the part's directory, then "_rels/", then its file name, then
		// ".rels". For example, "ppt/slides/slide1.xml" splits at index 10 into "ppt/slides/" and
		// "slide1.xml", giving "ppt/slides/_rels/slide1.xml.rels". A name with no slash gives
		// "_rels/" plus the name plus ".rels".
		CharSequence directory = name.subSequence(0, lastPosition + 1);
		CharSequence filename = name.subSequence(lastPosition + 1, name.length());
		StringBuilder sb = new StringBuilder();
		sb.append(directory).append("_rels/").append(filename).append(".rels");
		name = sb.toString();

		SAXParserFactory f = SAXParserFactory.newInstance();
		f.setNamespaceAware(true);
		// do not resolve external entities
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		SAXParser sp = f.newSAXParser();
		InputStream is = openStream(name);
		try {
			sp.parse(is, handler);
		} finally {
			is.close();
		}
		return handler;
	}

}
