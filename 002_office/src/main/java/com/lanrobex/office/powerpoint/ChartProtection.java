/*
 * Holds the protection flags of a chart element read from XML. createChild maps each of five known
 * child names to a new BooleanElement, stores it in the field of the same name and returns it for
 * the caller to fill. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ChartProtection extends ElementHandler {
	public BooleanElement chartObject;
	public BooleanElement selection;
	public BooleanElement formatting;
	public BooleanElement userInterface;
	public BooleanElement data;

	@Override
	public void parseAttributes(Attributes attributes) {
		
	}
	
	@Override
	public ElementHandler createChild(String name) {
		// If a child repeats, its field is overwritten, so only the last occurrence is kept. An
		// unknown name throws RuntimeException instead of returning null.
		ElementHandler result = null;
		if ("chartObject".equals(name)) {
			this.chartObject = new BooleanElement();
			result = this.chartObject;
		} else if ("data".equals(name)) {
			this.data = new BooleanElement();
			result = this.data;
		} else if ("formatting".equals(name)) {
			this.formatting = new BooleanElement();
			result = this.formatting;
		} else if ("selection".equals(name)) {
			this.selection = new BooleanElement();
			result = this.selection;
		} else if ("userInterface".equals(name)) {
			this.userInterface = new BooleanElement();
			result = this.userInterface;
		} else {
			throw new RuntimeException(
					"Element 'CT_Protection' sholdn't have child element '"
							+ name + "'!");
		}
		return result;
	}
}
