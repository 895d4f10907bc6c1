/*
 * A customXml wrapper is handled exactly like any other block container, so its paragraphs, tables
 * and nested customXml reach the same handlers.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.wio.convert.docx.DocxParseContext;

public class CustomXmlElement extends BlockContainerElement {

	public CustomXmlElement(DocxParseContext doc) {
		super("customXml", doc);
	}

}
