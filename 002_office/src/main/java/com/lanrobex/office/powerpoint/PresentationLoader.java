/*
 * Reads the presentation part of a zip archive. parseXml runs the entry through a PresentationPart
 * handler, and parseRelationships runs the part's .rels entry through a RelationshipsHandler. Each
 * call builds its own namespace-aware SAX parser and opens the entry through the inherited
 * openStream. It closes the stream in finally, even when parsing fails, and returns the handler
 * holding what was read.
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

public class PresentationLoader extends ZipPartSource
{

	public PresentationLoader(ZipFile zipArchive) 
	{
		super(zipArchive);
	}

	public DefaultHandler parseXml(String entryName) throws IOException, ParserConfigurationException, SAXException 
	{
		PresentationPart parser = new PresentationPart();
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Namespace awareness is set before newSAXParser, because factory settings only affect
		// parsers created afterwards.
		spf.setNamespaceAware(true);
		try {
			// Unsupported features are ignored, and the parser keeps its defaults.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException | ParserConfigurationException e) {
			// the parser does not support these features
		}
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
		// "ppt/presentation.xml" maps to "ppt/_rels/presentation.xml.rels". Using slashIndex + 1
		// keeps the slash in the path and drops it from the file name.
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
