/*
 * Reads square-wrap settings: a required wrapText string, four optional distances that default to
 * 0, and an optional effectExtent child whose handler is stored and returned; any other child
 * throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class WrapSquareElement extends ElementHandler {

	public String wrapText;
	public long distT;
	public long distB;
	public long distL;
	public long distR;
	public EffectExtent effectExtent;

	@Override
	public void readAttributes(Attributes attributes) {
		String v_wrapText = attributes.getValue("", "wrapText");
		// wrapText is required, because a missing attribute makes the String constructor throw
		// NullPointerException.
		this.wrapText = new String(v_wrapText);
		String v_distT = attributes.getValue("", "distT");
		if (v_distT != null) {
			// Distances are parsed as signed decimal longs, so text such as "1.5" throws
			// NumberFormatException.
			this.distT = Long.parseLong(v_distT);
		}
		String v_distB = attributes.getValue("", "distB");
		if (v_distB != null) {
			this.distB = Long.parseLong(v_distB);
		}
		String v_distL = attributes.getValue("", "distL");
		if (v_distL != null) {
			this.distL = Long.parseLong(v_distL);
		}
		String v_distR = attributes.getValue("", "distR");
		if (v_distR != null) {
			this.distR = Long.parseLong(v_distR);
		}
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		if ("effectExtent".equals(name)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		}
		throw new RuntimeException("Element 'CT_WrapSquare' sholdn't have child element '" + name
				+ "'!");
		
	}
}
