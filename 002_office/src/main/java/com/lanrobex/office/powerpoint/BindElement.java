/*
 * Holds the four optional attributes of an InkML bind element as strings and accepts no child
 * elements, so a bind is always a leaf in the handler tree.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * For element 'BindType'.
 */

public class BindElement extends ElementHandler {

	public String source;

	public String target;
	public String column;
	public String variable;

	/**
	 * Each attribute is read with an empty namespace URI; a missing attribute leaves its field
	 * unchanged, which is null on a new instance.
	 */
	public void parseAttributes(Attributes attrs) {
		String tmpsource = attrs.getValue("", "source");
		if (tmpsource != null) {
			source = new String(tmpsource);
		}
		String tmptarget = attrs.getValue("", "target");
		if (tmptarget != null) {
			target = new String(tmptarget);
		}
		String tmpcolumn = attrs.getValue("", "column");
		if (tmpcolumn != null) {
			column = new String(tmpcolumn);
		}
		String tmpvariable = attrs.getValue("", "variable");
		if (tmpvariable != null) {
			variable = new String(tmpvariable);
		}
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		throw new RuntimeException("Element 'BindType' sholdn't have child element '" + type + "'!");
	}

	@Override
	public ElementHandler createChild(String type) {
		return createChild(null, type);
	}
}
