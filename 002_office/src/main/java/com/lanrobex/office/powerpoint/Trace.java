package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * For element 'TraceType': one ink stroke. Its text holds the points (TraceParser reads them) and
 * brushRef names the brush ("#" and the brush's xml:id).
 */
public class Trace extends ElementHandler implements TextAppendable {

	public String brushRef;
	public String text;

	@Override
	public void parseAttributes(Attributes attrs) {
		String tmpbrushRef = attrs.getValue("", "brushRef");
		if (tmpbrushRef != null) {
			brushRef = new String(tmpbrushRef);
		}
	}

	/** The points may arrive in several pieces. */
	@Override
	public void appendText(String text) {
		this.text = this.text != null ? this.text + text : text;
	}
}
