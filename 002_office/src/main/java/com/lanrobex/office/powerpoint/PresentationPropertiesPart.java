package com.lanrobex.office.powerpoint;

/**
 * Parser of the presentation properties part: its root element is presentationPr. Its web,
 * print and show settings are read past; nothing in the viewer uses them.
 */
public class PresentationPropertiesPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "presentationPr".equals(name) ? new UnknownElement() : null;
	}
}
