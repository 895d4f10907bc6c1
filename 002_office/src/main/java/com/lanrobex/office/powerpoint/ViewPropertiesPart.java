package com.lanrobex.office.powerpoint;

/**
 * Parser of the view properties part: its root element is viewPr.
 */
public class ViewPropertiesPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "viewPr".equals(name) ? new ViewProperties() : null;
	}
}
