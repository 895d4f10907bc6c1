/*
 * Holds common view properties: the varScale flag, which is true only for "true" in any case or
 * for "1", plus a scale child and an origin child, each kept in its own field. Other child names
 * throw.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CommonViewPropertiesNode extends ElementHandler {
	// Attributes
	public boolean varScale = false;

	// Elements
	public Scale2D scale;
	public Offset origin;

	@Override
	public void readAttributes(Attributes attributes) {
		String varScaleStr = attributes.getValue("varScale");
		if (varScaleStr != null) {
			varScale = Boolean.parseBoolean(varScaleStr) ? true : "1".equals(varScaleStr) ? true : false;
		}
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("scale".equals(localName)) {
			scale = new Scale2D();
			return scale;
		}
		if ("origin".equals(localName)) {
			origin = new Offset();
			return origin;
		}
		throw new RuntimeException("Element 'CT_CommonViewProperties' sholdn't have child element '" + localName + "'!");
	}

}
