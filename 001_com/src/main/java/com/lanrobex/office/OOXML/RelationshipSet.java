/*
 * Holds an OOXML package's relationships keyed by Id, loaded from the zip's _rels/.rels part or
 * built up with addRelationship. load runs a namespace-aware SAX parse whose first handler checks
 * the root element and then hands the reader to a second handler that turns each later start tag
 * into an XMLRelationship. Lookups go by Id or by a type match.
 */
package com.lanrobex.office.OOXML;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RelationshipSet {
	protected XMLReader _parser;
	protected SAXParser _saxParser;
	protected RelationshipElementHandler _rh;

	protected HashMap<String,XMLRelationship> _Relationships = new HashMap<String,XMLRelationship>();
	private int _lastRelId;
	protected RelationshipSet()
	{
		_lastRelId = 0;
	}
	public RelationshipSet(ZipFile zipFile)
	throws Exception
	{
		ZipEntry entry = zipFile.getEntry("_rels/.rels");
		InputStream in = zipFile.getInputStream(entry);
		try {
			load (in);
		} finally {
			in.close ();
		}
		return;
	}
	public void load(InputStream is)
	throws Exception
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		_saxParser = factory.newSAXParser();
		_parser = _saxParser.getXMLReader();
		try {
			_parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			//the parser cannot change these features; keep its defaults
		}

		_rh = new RelationshipElementHandler ();
		RootElementHandler root = new RootElementHandler ();
		_parser.setContentHandler (root);
		InputSource src = new InputSource (is);
		_parser.parse (src);
		return;
	}
	public XMLRelationship addRelationship(String name, String type, String target)
	{
		String rId;
		// The counter moves past any Id already present: after loading rId1 and rId2 with the
		// counter at 0, the first call tries rId1 and rId2 and returns rId3.
		do {
			_lastRelId++;
			rId = "rId" + _lastRelId;
		} while (_Relationships.get(rId) != null);
		XMLRelationship rel =
		new XMLRelationship(rId, name, new XMLOfficePrefixedString(type), target);
		_Relationships.put(rId, rel);
		return rel;
	}
	public XMLRelationship getRelationship(String rId)
	{
		return _Relationships.get(rId);
	}
	public XMLRelationship findRelationship(String rId)
	{
		return getRelationship (rId);
	}
	public Collection<XMLRelationship> getAll()
	{
		// This is the map's live values view, so later additions show through it.
		return _Relationships.values ();
	}
	public String getTarget(String rId)
	{
		String ret = null;
		XMLRelationship rel = getRelationship (rId);
		if (rel != null) ret = rel._Target;
		return ret;
	}
	public String findTargetByType(String type)
	{
		// HashMap order is unspecified, so when several relationships match the type, which target
		// comes back is not fixed.
		Iterator<XMLRelationship> it = _Relationships.values ().iterator ();
		String ret = null;
		while (it.hasNext ()) {
			XMLRelationship rel = it.next ();
			if (rel._Type.matches(type)) {
				ret = rel._Target;
				break;
			}
		}
		return ret;
	}

	class RootElementHandler extends DefaultHandler
	{
		public void startElement(String uri, String localName, String name,
			Attributes attributes)
		throws SAXException
		{
			if (localName.compareTo("Relationships") != 0
			|| (uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0))
				throw new OOXMLException();
			// From here every start tag, at any depth, must be a Relationship in that namespace or
			// the parse fails; end tags and text are ignored.
			_parser.setContentHandler (_rh);
			return;
		}
	}
	class RelationshipElementHandler extends DefaultHandler
	{
		public RelationshipElementHandler(){}
		public void startElement(String uri, String localName, String name,
			Attributes attributes)
		throws SAXException
		{
			if (localName.compareTo("Relationship") != 0
			|| (uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0))
				throw new OOXMLException();
			XMLRelationship rel = new XMLRelationship (attributes);
			// A repeated Id replaces the earlier entry, and load never clears the map, so a second
			// load adds to the first.
			_Relationships.put(rel._Id, rel);
			return;
		}
	}
}
