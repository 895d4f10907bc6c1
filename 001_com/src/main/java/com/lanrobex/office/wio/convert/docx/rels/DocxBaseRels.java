/*
 * Reads and builds one OOXML relationships part, keeping each relationship in _standardRels under
 * its id and tracking the highest numeric "rIdN" suffix so that new ids come after it. load finds
 * the .rels entry in a zip and hands it to parseStream. parseStream runs a SAX reader whose
 * content handler first checks the root element and then switches to a handler that passes each
 * Relationship element's attributes to readRelationship. addRelationship and addImageRelationship
 * create entries under the next free id, and writeRelationships hands every stored entry to an
 * XmlWriter.
 */
package com.lanrobex.office.wio.convert.docx.rels;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStreamMissing;
import com.lanrobex.office.OOXML.XMLOfficePrefixedString;
import com.lanrobex.office.OOXML.XMLRelationship;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.units.SaxParserProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class DocxBaseRels implements Serializable {
	private static final long serialVersionUID = 3098098508151205774L;

	/**
	 * Highest numeric suffix seen or handed out so far; new ids take the next number, so after
	 * reading rId3 and rId7 the next added relationship gets rId8.
	 */
	protected int _lastRelId;
	protected String _streamName;
	protected String _docummentRoot;
	protected String _docummentFileName;
	public HashMap<String, XMLRelationship> _standardRels;
	/**
	 * Both are transient, so they are not kept across serialization; parseStream builds them again
	 * on every parse.
	 */
	protected transient XMLReader xmlReader;
	protected transient RelationshipHandler relsHandler;

	/**
	 * Handles every element after the root. Any element other than Relationship fails the parse,
	 * as does a Relationship outside the package relationships namespace.
	 */
	class RelationshipHandler extends DefaultHandler {

		public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes attrs) throws SAXException {
			String ln = localName != null ? localName : qName;
			if (ln.compareTo("Relationship") == 0) {
				if (uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0)
					throw new com.lanrobex.office.OOXML.OOXMLException();
				readRelationship(attrs);
			} else {
				throw new com.lanrobex.office.OOXML.OOXMLException();
			}
		}
	}

	/**
	 * Sees only the first element. Once that element is a valid Relationships root, the handler is
	 * swapped for relsHandler so later elements go to RelationshipHandler; relsHandler must
	 * therefore be built before parsing starts.
	 */
	class RelationshipsRootHandler extends DefaultHandler {

		public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes attrs) throws SAXException {
			String ln = localName != null ? localName : qName;
			if (ln.compareTo("Relationships") != 0)
				throw new com.lanrobex.office.OOXML.OOXMLException();
			if (uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0)
				throw new com.lanrobex.office.OOXML.OOXMLException();
			xmlReader.setContentHandler(relsHandler);
		}
	}

	/**
	 * Target, Type and Id are required and each missing one throws; TargetMode is optional and is
	 * passed on as null when absent.
	 */
	public void readRelationship(Attributes attributes) throws OOXMLException {
		String target = attributes.getValue("Target");
		if (target == null) {
			throw new OOXMLException();
		}
		String type = attributes.getValue("Type");
		if (type == null) {
			throw new OOXMLException();
		}
		String id = attributes.getValue("Id");
		if (id == null) {
			throw new OOXMLException();
		}
		// Every id is stored. Only "rIdN" ids with a numeric suffix advance _lastRelId.
		if (id.startsWith("rId")) {
			try {
				// For example "rId12" gives 12, which raises _lastRelId only if it is higher than
				// the current value.
				int num = Integer.parseInt(id.substring(3));
				if (num > _lastRelId) {
					_lastRelId = num;
				}
			} catch (NumberFormatException ex) {
				// a non-numeric suffix is stored below without advancing _lastRelId
			}
		}
		String targetMode = attributes.getValue("TargetMode");
		addRelationship(target, type, id, targetMode);
	}

	/**
	 * The counter is raised before the id is built, so on a fresh instance the first new id is
	 * rId1 and it never reuses an id that was read.
	 */
	public XMLRelationship addImageRelationship(String target) {
		++_lastRelId;
		String rid = "rId" + _lastRelId;
		XMLRelationship re = new XMLRelationship(rid, target, new XMLOfficePrefixedString("officeDocument/2006/relationships/image"), null);
		_standardRels.put(rid, re);
		return re;
	}

	public XMLRelationship addRelationship(String target, String type) {
		++_lastRelId;
		String rid = "rId" + _lastRelId;
		XMLRelationship re = new XMLRelationship(rid, target, new XMLOfficePrefixedString(type), null);
		_standardRels.put(rid, re);
		return re;
	}

	/**
	 * Shared store for relationships that were read from the stream; putting an id that is already
	 * present replaces the earlier entry. Subclasses override this to store entries elsewhere.
	 */
	protected void addRelationship(String target, String type, String id, String targetMode) throws OOXMLException {
		XMLRelationship re = new XMLRelationship(id, target, type, targetMode);
		_standardRels.put(id, re);
	}

	/**
	 * External entity loading is turned off where the parser supports it; a parser that rejects
	 * these features still parses.
	 */
	protected void parseStream(InputStream ins) throws Exception {
		xmlReader = SaxParserProvider.newParser().getXMLReader();
		try {
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException ex) {
			// the parser does not support these features
		}
		relsHandler = new RelationshipHandler();
		RelationshipsRootHandler rsh = new RelationshipsRootHandler();
		xmlReader.setContentHandler(rsh);
		InputSource isrc = new InputSource(ins);
		xmlReader.parse(isrc);
	}

	public DocxBaseRels() {
		initialize();
	}

	/**
	 * With root "word/" and docFile "document.xml" the stream name becomes
	 * "word/_rels/document.xml.rels".
	 */
	public DocxBaseRels(String root, String docFile) {
		_docummentRoot = root;
		_docummentFileName = docFile;
		_streamName = new String(root);
		_streamName = _streamName + "_rels/";
		_streamName = _streamName + docFile;
		_streamName = _streamName + ".rels";
		initialize();
	}

	public XMLRelationship getRelationship(String rid) throws OOXMLException {
		if (rid == null) {
			return null;
		}
		return _standardRels.get(rid);

	}

	/**
	 * Iteration follows HashMap order, so relationships are not written in id or read order.
	 */
	public void writeRelationships(XmlWriter writer) throws IOException {
		Collection<XMLRelationship> col = _standardRels.values();
		Iterator<XMLRelationship> it = col.iterator();
		while (it.hasNext()) {
			XMLRelationship re = it.next();
			writer.writeRelationship(re);
		}
	}

	public String getStreamName() {
		return _streamName;
	}

	public String getTarget(String rid) throws OOXMLException {
		XMLRelationship rel = getRelationship(rid);
		return rel != null ? rel._Target : null;
	}

	/**
	 * Called from both constructors, so an override in a subclass runs before that subclass's
	 * constructor body.
	 */
	protected void initialize() {
		_lastRelId = 0;
		_standardRels = new HashMap<>();
	}

	/**
	 * Zip entry names carry no leading slash, so one is stripped first. A missing entry throws
	 * OOXMLStreamMissing, which callers can catch to treat the part as absent, and the entry
	 * stream is closed after parsing.
	 */
	public void load(ZipFile zipFile) throws Exception {
		String name = _streamName;
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		ZipEntry entry = zipFile.getEntry(name);
		if (entry == null) {
			throw new OOXMLStreamMissing();
		}
		try (InputStream ins = zipFile.getInputStream(entry)) {
			parseStream(ins);
		}
	}
}
