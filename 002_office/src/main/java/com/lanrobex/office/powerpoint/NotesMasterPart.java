package com.lanrobex.office.powerpoint;

/**
 * Parser of a notes master part: its root element is notesMaster.
 */
public class NotesMasterPart extends XmlParserBase {

	@Override
	protected ElementHandler createRoot(String name) {
		return "notesMaster".equals(name) ? new NotesMasterHandler() : null;
	}
}
