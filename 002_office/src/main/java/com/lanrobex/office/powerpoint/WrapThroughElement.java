/*
 * Reads through-wrap settings: a required wrapText, left and right distances that default to 0,
 * and a wrapPolygon child whose handler is stored and returned; any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class WrapThroughElement extends ElementHandler {

	public String wrapText;
	public long distL;
	public long distR;
	public WrapPolygonElement wrapPolygon;

	@Override
	public void readAttributes(Attributes attributes) {
		String v_wrapText = attributes.getValue("", "wrapText");
		// Must be present, because null makes the String constructor throw.
		this.wrapText = new String(v_wrapText);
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
		
		if ("wrapPolygon".equals(name)) {
			// A repeated wrapPolygon child replaces the earlier handler.
			wrapPolygon = new WrapPolygonElement();
			return wrapPolygon;
		}
		throw new RuntimeException("Element 'CT_WrapThrough' sholdn't have child element '" + name
				+ "'!");
		
	}
}
