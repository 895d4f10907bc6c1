/*
 * Reads a notes master entry and its relationships from a zip archive. parseXml streams the entry
 * through a NotesMasterPart handler. parseRelationships streams the matching .rels entry through a
 * RelationshipsHandler. Both build a fresh namespace-aware SAX parser per call, close the stream
 * whatever happens and return the filled handler.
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

public class NotesMasterLoader extends ZipPartSource {

	public NotesMasterLoader(ZipFile zipArchive) {
		super(zipArchive);
	}

	public DefaultHandler parseXml(String entryName) throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		try {
			// A factory that rejects either feature keeps its defaults, and the parse goes on.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException | ParserConfigurationException e) {
			// the parser does not support these features
		}
		NotesMasterPart parser = new NotesMasterPart();
		spf.setNamespaceAware(true);
		SAXParser sp = spf.newSAXParser();
		InputStream inputStream = openStream(entryName);
		try {
			sp.parse(inputStream, parser);
		} finally {
			inputStream.close();
		}
		return parser;
	}

	public DefaultHandler parseRelationships(String entryName) throws IOException, ParserConfigurationException, SAXException{
		RelationshipsHandler parser = new RelationshipsHandler();
		// The relationships entry sits in a _rels folder beside the part, so
		// "ppt/notesMasters/notesMaster1.xml" becomes
		// "ppt/notesMasters/_rels/notesMaster1.xml.rels". With no slash, lastIndexOf gives -1 and
		// the path is empty, so "a.xml" becomes "_rels/a.xml.rels".
		int slashIndex = entryName.lastIndexOf("/");
		CharSequence path = entryName.subSequence(0, slashIndex + 1);
		CharSequence fileName = entryName.subSequence(slashIndex + 1, entryName.length());
		StringBuilder builder = new StringBuilder();
		builder.append(path).append("_rels/").append(fileName).append(".rels");
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException | ParserConfigurationException e) {
			// the parser does not support these features
		}
		SAXParser sp = spf.newSAXParser();
		InputStream inputStream = openStream(builder.toString());
		try {
			sp.parse(inputStream, parser);
		} finally {
			inputStream.close();
		}
		return parser;
	}
	

}
