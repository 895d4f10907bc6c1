package com.lanrobex.office.powerpoint;

/**
 * Parser of the core properties part: its root element is coreProperties.
 */
public class CorePropertiesPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "coreProperties".equals(name) ? new CoreProperties() : null;
	}
}
