package com.lanrobex.office.powerpoint;

/**
 * Parser of a handout master part: its root element is handoutMaster.
 */
public class HandoutMasterPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "handoutMaster".equals(name) ? new HandoutMasterElement() : null;
	}
}
