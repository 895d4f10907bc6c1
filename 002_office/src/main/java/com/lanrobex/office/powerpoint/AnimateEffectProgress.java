package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLAnimVariant: one value of an animation (an effect's progress, a set's or a time point's
 * value), given by one of its child elements; clrVal keeps its colour.
 */
public class AnimateEffectProgress extends ElementHandler {
	public String value;
	public Color2 color;

	@Override
	public ElementHandler readChild(String name) {
		if ("clrVal".equals(name)) {
			return color = new Color2();
		} else if ("boolVal".equals(name) || "intVal".equals(name) || "fltVal".equals(name) || "strVal".equals(name)) {
			return new ElementHandler() {
				@Override
				public void readAttributes(Attributes attrs) {
					value = attrs.getValue("val");
				}
			};
		}
		throw new RuntimeException("Element 'CT_TLAnimVariant' sholdn't have child element '" + name + "'!");
	}
}
