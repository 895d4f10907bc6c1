package com.lanrobex.office.powerpoint;

/**
 * Parser of [Content_Types].xml: its root element is Types.
 */
public class ContentTypesPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "Types".equals(name) ? new ContentTypes() : null;
	}
}
