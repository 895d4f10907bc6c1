package com.lanrobex.office.powerpoint;

/**
 * Parser of the presentation part: its root element is presentation.
 */
public class PresentationPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "presentation".equals(name) ? new PresentationHandler() : null;
	}
}
