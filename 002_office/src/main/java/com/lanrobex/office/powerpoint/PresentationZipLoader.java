/*
 * Reads parts from a zip archive with SAX. parsePart fills a new NotesSlidePart from the named
 * entry, and parseRelationships fills a RelationshipsHandler from the matching relationship entry.
 * Both methods create a new namespace-aware parser per call with external general and parameter
 * entities turned off, and both return the handler once parsing ends.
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

public class PresentationZipLoader extends ZipPartSource {

	public PresentationZipLoader(ZipFile z) {
		super(z);
	}

	public DefaultHandler parsePart(String name) throws IOException,
			ParserConfigurationException, SAXException {
		NotesSlidePart docHandler = new NotesSlidePart();
		SAXParserFactory f = SAXParserFactory.newInstance();
		f.setNamespaceAware(true);
		// do not resolve external entities
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		SAXParser sp = f.newSAXParser();
		InputStream is = openStream(name);
		// Closing in finally releases the entry stream even if the content is malformed and parse
		// throws.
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
		// lastPosition + 1 splits the name right after its last slash. For example,
		// "ppt/notesSlides/notesSlide2.xml" becomes "ppt/notesSlides/_rels/notesSlide2.xml.rels".
		// With no slash, lastIndexOf gives -1, so the directory is empty and the result is
		// "_rels/" plus the whole name plus ".rels".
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
