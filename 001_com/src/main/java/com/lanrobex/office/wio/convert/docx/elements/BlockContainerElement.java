/*
 * Dispatches the block-level children of a WordprocessingML container to handlers that are built
 * on first use. Those children are paragraphs, tables, structured document tags, custom XML,
 * bookmarks and move ranges. The handler map is registered under namespace id -1 in the inherited
 * handlers table. Every child handler receives the same parse context, which this class holds
 * weakly. Subclasses add further names by overriding initChildren and calling super first.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public abstract class BlockContainerElement extends NamespaceDispatcher {

	/**
	 * Weak, so the handlers never keep the parse context alive by themselves; it stays null when
	 * the constructor receives a null document.
	 */
	protected WeakReference<DocxParseContext> documentRef;
	/** The block children by local name, in the main (w) namespace. */
	protected HashMap<String, ElementHandler> children;

	public BlockContainerElement(String name, DocxParseContext document) {
		super(name);

		if (document != null) {
			this.documentRef = new WeakReference<DocxParseContext>(document);
		}

	}

	/**
	 * The map is put into handlers before it is filled; this works because the table holds the
	 * same map object that is filled below.
	 */
	protected void initChildren() {
		this.children = new HashMap<>();
		this.handlers.put(-1, this.children);

		this.children.put("customXml", new CustomXmlElement(documentRef.get()));
		this.children.put("sdt", new StructuredDocumentTagElement(documentRef.get()));
		this.children.put("p", new ParagraphElementHandler(documentRef.get()));
		this.children.put("tbl", new Table(documentRef.get()));
		this.children.put("bookmarkStart", new BookmarkStartElement(documentRef.get()));
		this.children.put("bookmarkEnd", new BookmarkEndElement(documentRef.get()));
		
		this.children.put("moveToRangeStart", new MoveToRangeStartHandler(documentRef.get()));
		this.children.put("moveToRangeEnd", new MoveToRangeEndHandler(documentRef.get()));
		this.children.put("moveFromRangeStart", new MoveFromRangeStartHandler(documentRef.get()));
		this.children.put("moveFromRangeEnd", new MoveFromRangeEndHandler(documentRef.get()));
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader r) throws OOXMLException {
		super.startElement(name, attributes, r);
		// Children are built lazily rather than in the constructor because CustomXmlElement is
		// itself a block container holding another CustomXmlElement. Building them eagerly would
		// create nested handlers without end.
		if (this.children == null) {
			initChildren();
		}
	}

}
