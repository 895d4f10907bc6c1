package com.lanrobex.office.powerpoint;

/**
 * Parser of the presentation properties part: its root element is presentationPr, read into
 * HyperlinkOptions.
 */
public class PresentationPropertiesPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "presentationPr".equals(name) ? new HyperlinkOptions() : null;
	}
}
