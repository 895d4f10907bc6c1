/*
 * Holds a relative color change given as an rgb or an hsl child, each parsed into its own handler.
 * The element has no attributes, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ByAnimateColorTransform extends ElementHandler {

	public ByRgbColorTransform rgb;
	public ByHslColorTransform hsl;
	
	public ByAnimateColorTransform() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		//no attributes
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		ElementHandler handler;
		if("rgb".equals(name)) {
			rgb = new ByRgbColorTransform();
			handler = rgb;
		} else if("hsl".equals(name)) {
			hsl = new ByHslColorTransform();
			handler = hsl;
		} else {
			throw new RuntimeException("Element 'CT_TLByAnimateColorTransform' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
