package com.lanrobex.office.powerpoint;

/**
 * Parser of the extended (application) properties part: its root element is Properties.
 */
public class AppPropertiesPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "Properties".equals(name) ? new ExtendedProperties() : null;
	}
}
