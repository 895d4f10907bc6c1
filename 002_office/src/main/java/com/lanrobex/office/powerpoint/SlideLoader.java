/*
 * Parses zip entries with SAX. parsePart returns a new ThemeParser filled from the named entry,
 * and parseRelationships returns a RelationshipsHandler filled from the part's relationship entry,
 * or null when that entry does not exist. Parsers are namespace-aware, created fresh per call, and
 * ignore external entities.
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

public class SlideLoader extends ZipPartSource {

	public SlideLoader(ZipFile zf) {
		super(zf);
	}

	public DefaultHandler parsePart(String name) throws IOException,
			ParserConfigurationException, SAXException {
		ThemeParser docHandler = new ThemeParser();
		SAXParserFactory f = SAXParserFactory.newInstance();
		f.setNamespaceAware(true);
		// do not resolve external entities
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				
		SAXParser sp = f.newSAXParser();
		InputStream is = openStream(name);
		try {
			// The stream is closed in finally whether parsing succeeds or throws.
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
		// The directory part keeps its trailing slash. "ppt/slides/slide3.xml" becomes
		// "ppt/slides/_rels/slide3.xml.rels", and a bare name becomes "_rels/" plus that name plus
		// ".rels".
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
		// the relationship part is optional
		if (zipFile.getEntry(name) != null) {
			InputStream is = openStream(name);
			try {
				sp.parse(is, handler);
			} finally {
				is.close();
			}
		} else 
			handler = null;
		// Callers get null when the archive has no entry at the derived relationship path, so they
		// must check before use.
		return handler;
	}
}
