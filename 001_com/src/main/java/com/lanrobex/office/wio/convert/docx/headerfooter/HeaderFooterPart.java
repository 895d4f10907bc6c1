/*
 * Block container handler for the root of a header or footer part; callers pass "hdr" or "ftr" as
 * the element name.
 */
package com.lanrobex.office.wio.convert.docx.headerfooter;

import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.elements.BlockContainerElement;

public class HeaderFooterPart extends BlockContainerElement {

	public HeaderFooterPart(String name, DocxParseContext context) {
		super(name, context);
	}
}
