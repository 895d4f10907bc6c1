/*
 * Reads top-and-bottom wrap settings: optional top and bottom distances that are 0 when absent,
 * and an optional effectExtent child; any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class WrapTopAndBottomElement extends ElementHandler {

	public long distT;
	public long distB;
	public EffectExtent effectExtent;

	@Override
	public void readAttributes(Attributes attributes) {
		String v_distT = attributes.getValue("", "distT");
		if (v_distT != null) {
			this.distT = Long.parseLong(v_distT);
		}
		String v_distB = attributes.getValue("", "distB");
		if (v_distB != null) {
			this.distB = Long.parseLong(v_distB);
		}
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		// effectExtent is the only accepted child, and a second one replaces the first handler.
		if ("effectExtent".equals(name)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		}
		throw new RuntimeException("Element 'CT_WrapTopBottom' sholdn't have child element '"
				+ name + "'!");
		
	}
}
