/*
 * Handles the document body. It takes every block child of its parent class plus sectPr, and it
 * acts as the sink that receives the parsed section properties and hands them to the parse
 * context.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;

import org.xml.sax.Attributes;

public class BodyElement extends BlockContainerElement implements SectionPropertiesHandler.SectionPropertiesSink {

	public BodyElement(DocxParseContext document) {
		super("body", document);
	}

	@Override
	protected void initChildren() {
		super.initChildren();

		// The call to super must come first so that the children map exists before sectPr is added
		// to it.
		this.children.put("sectPr", new SectionPropertiesHandler(documentRef.get(), this));
	}

	@Override
	public void apply(OOXMLSaxReader xmlr, SectionProperties props) throws OOXMLException {
		DocxParseContext ctx = documentRef.get();
		ctx.applySectionProperties(props);
	}

	public void startElement(String name, Attributes attributes, OOXMLSaxReader r) throws OOXMLException {
		super.startElement(name, attributes, r);
	}
}
