/*
 * Holds the two values of a 2D scale. It creates a ScaleValue for the sx or sy child and rejects
 * any other child. A repeated sx or sy replaces the earlier value.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Scale2D extends ElementHandler {
	public ScaleValue scaleX;
	public ScaleValue scaleY;
	@Override
	public void readAttributes(Attributes attributes) {
	}
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("sx".equals(child)) {
			scaleX = new ScaleValue();
			handler = scaleX;
		}
		else
		if ("sy".equals(child)) {
			scaleY = new ScaleValue();
			handler = scaleY;
		}
		else {
			throw new RuntimeException("Element 'CT_Scale2D' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
