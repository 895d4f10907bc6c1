/*
 * Collects a wrap polygon: an optional edited flag, one start point and the lineTo points in
 * document order; any other child throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class WrapPolygonElement extends ElementHandler {

	public boolean edited;
	public Offset start;
	/**
	 * A raw list of Offset handlers, appended in the order in which the lineTo children start.
	 */
	public List lineTo = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		String v_edited = attributes.getValue("", "edited");
		if (v_edited != null) {
			this.edited = Boolean.parseBoolean(v_edited) || "1".equals(v_edited);
		}
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		if ("start".equals(name)) {
			// A second start child replaces the first handler.
			start = new Offset();
			return start;
		} else if ("lineTo".equals(name)) {
			Offset lineTo_tmp = new Offset();
			lineTo.add(lineTo_tmp);
			return lineTo_tmp;
		}
		throw new RuntimeException("Element 'CT_WrapPath' sholdn't have child element '" + name
				+ "'!");
		
	}
}
