/*
 * Sends each of the six border children of a paragraph border element (top, left, bottom, right,
 * between and bar) to its own BorderHandler.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;

public class ParagraphBorderHandler extends TagSequenceHandler {

	public ParagraphBorderHandler(BorderHandler.BorderCallback listener,
			Theme2 theme) {
		super("pBdr");
		// All six handlers share one listener and theme, so the listener cannot tell the sides
		// apart by instance; ParagraphPropertiesHandler.addBorder tells them apart by the name it
		// receives.
		tags = new TagDescriptor[] {
				new NamedElement("top", new BorderHandler(listener, theme)),
				new NamedElement("left", new BorderHandler(listener, theme)),
				new NamedElement("bottom", new BorderHandler(listener, theme)),
				new NamedElement("right", new BorderHandler(listener, theme)),
				new NamedElement("between", new BorderHandler(listener, theme)),
				new NamedElement("bar", new BorderHandler(listener, theme)), };
	}
}
