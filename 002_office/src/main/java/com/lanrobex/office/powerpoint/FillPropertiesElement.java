/*
 * Reads a fill element that has no attributes of its own. createChild makes a handler for each
 * fill child, keeps it in the field for that kind and returns it, so the parser fills the object
 * that the field points to.
 */
package com.lanrobex.office.powerpoint;

/**
 * A fill of a table style (a:fill): one of the fill kinds, each with its own field.
 */
public class FillPropertiesElement extends ElementHandler {
	public NoFillProperties noFill;
	public SolidColorFill solidFill;
	public GradientFill gradFill;
	public BlipFill blipFill;
	public PatternFill pattFill;
	public GroupFillPropertiesElement grpFill;

	@Override
	public ElementHandler createChild(String name) {
		// A repeated kind overwrites its field. Several kinds can be set side by side, and any
		// other child name throws.
		if ("noFill".equals(name)) {
			return noFill = new NoFillProperties();
		} else if ("solidFill".equals(name)) {
			return solidFill = new SolidColorFill();
		} else if ("gradFill".equals(name)) {
			return gradFill = new GradientFill();
		} else if ("blipFill".equals(name)) {
			return blipFill = new BlipFill();
		} else if ("pattFill".equals(name)) {
			return pattFill = new PatternFill();
		} else if ("grpFill".equals(name)) {
			return grpFill = new GroupFillPropertiesElement();
		}
		throw new RuntimeException("Element 'CT_FillProperties' sholdn't have child element '" + name + "'!");
	}
}
