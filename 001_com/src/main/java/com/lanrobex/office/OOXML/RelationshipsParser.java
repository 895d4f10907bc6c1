/*
 * Reads a package relationships XML part into a map keyed by relationship Id, and lets callers add
 * relationships with fresh ids or look up a target by type. Parsing uses two SAX handlers in turn:
 * the root handler checks that the first element is Relationships in the package relationships
 * namespace, then swaps the reader's content handler to the relationship handler. That handler
 * builds an XMLRelationship from each later start tag. Any unexpected element name or namespace
 * throws OOXMLException.
 */
package com.lanrobex.office.OOXML;

import java.io.InputStream;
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

/**
 * 解析关系压缩包的解析器
 */
public class RelationshipsParser {
	protected XMLReader _parser;
	/**
	 * Relationship 子节点处理器
	 */
	protected RelationshipHandler _rh;
	/**
	 * SAX解析器
	 */
	protected SAXParser _saxParser;

	/**
	 * Every start tag after the root must be a Relationship element in the package namespace; an
	 * entry whose Id is already in the map replaces the earlier one.
	 */
	class RelationshipHandler extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {
			if (localName.compareTo("Relationship") != 0
					|| uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0) {
				throw new OOXMLException();
			}
			XMLRelationship rel = new XMLRelationship(attributes);
			_Relationships.put(rel._Id, rel);
		}
	}

	/**
	 * 根节点处理器
	 */
	class RootElementHandler extends DefaultHandler {

		@Override
		public void startElement(String uri, String localName, String name, Attributes attributes)
				throws SAXException {
			if (localName.compareTo("Relationships") != 0
					|| uri.compareTo("http://schemas.openxmlformats.org/package/2006/relationships") != 0) {
				throw new OOXMLException();
			}

			// Swapping here keeps the root element itself from becoming a relationship, and every
			// later start tag goes to _rh.
			_parser.setContentHandler(_rh);

		}
	}

	/**
	 * Counter for generated ids; it only grows, so ids that are already taken are skipped and
	 * never reused.
	 */
	private int _lastRelId = 0; // ID来源
	/**
	 * 所有元素
	 */
	protected java.util.HashMap<String, XMLRelationship> _Relationships = new HashMap<String, XMLRelationship>();

	protected RelationshipsParser() {

	}
	/**
	 * 新建一个关系库
	 */
	public RelationshipsParser(ZipFile zipfile) throws Exception {
		// Reads the package-level part at _rels/.rels; the finally block closes the stream even
		// when parsing fails.
		ZipEntry entry = zipfile.getEntry("_rels/.rels");
		InputStream p = zipfile.getInputStream(entry);
		try {
			parseStream(p);
		} finally {
			p.close();
		}
	}

	public void parseStream(InputStream object) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The handlers match on uri and local name, which a parser gives only when namespace aware.
		factory.setNamespaceAware(true);
		_saxParser = factory.newSAXParser();
		_parser = _saxParser.getXMLReader();
		// External general and parameter entities are turned off wherever the parser supports
		// those features.
		try {
			_parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// 解析器不支持时保持默认设置
		}
		// _rh must exist before parsing starts, because the root handler installs it on the first
		// start tag.
		_rh = new RelationshipHandler();
		RootElementHandler rh = new RootElementHandler();
		_parser.setContentHandler(rh);
		InputSource inputSource = new InputSource(object);

		_parser.parse(inputSource);
	}

	/**
	 * 新增关系项
	 */
	public XMLRelationship addRelationship(String type, String target,
			String targetMode) {
		String id;
		XMLRelationship re;
		// Example: with rId1 and rId2 in the map and the counter at 0, the loop tries rId1, then
		// rId2, and stops at rId3.
		while (true) {
			_lastRelId++;
			id = "rId" + _lastRelId;
			re = _Relationships.get(id);
			if (re == null) {
				break;
			}
		}
		XMLRelationship newRe = new XMLRelationship(id, target,
				new XMLOfficePrefixedString(type), targetMode);
		_Relationships.put(id, newRe);
		return newRe;
	}

	/**
	 * 取得所有关系
	 */
	public java.util.Collection<XMLRelationship> getRelationships() {
		return _Relationships.values();
	}

	/**
	 * 在节点中查找目标
	 * @param string 类型
	 * @return 返回与类型对应的目标
	 */
	public String findTargetByType(String string) {
		// Returns the target of the first matching relationship met while iterating the HashMap,
		// whose order is not defined, or null when none matches.
		for (Iterator<XMLRelationship> it = _Relationships.values()
				.iterator(); it.hasNext();) {
			XMLRelationship key = it.next();
			if (key._Type.matches(string)) {
				return key._Target;
			}
		}
		return null;
	}

}
