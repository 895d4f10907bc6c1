package com.lanrobex.office.powerpoint;

/**
 * Parser of a custom XML data part: any root element, read past, since its data belongs to other
 * programs.
 */
public class CustomXmlPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return new UnknownElement();
	}
}
