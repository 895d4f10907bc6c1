package com.lanrobex.office.powerpoint;

/**
 * A shape's style (p:style): references into the theme's line, fill and effect lists and to its
 * fonts, each with the colour it is drawn in.
 */
public class ShapeStyleNode extends ElementHandler {
	public StyleMatrixReference lnRef;
	public StyleMatrixReference fillRef;
	public StyleMatrixReference effectRef;
	public FontReference fontRef;

	@Override
	public ElementHandler createChild(String name) {
		if ("lnRef".equals(name)) {
			return lnRef = new StyleMatrixReference();
		} else if ("fillRef".equals(name)) {
			return fillRef = new StyleMatrixReference();
		} else if ("effectRef".equals(name)) {
			return effectRef = new StyleMatrixReference();
		} else if ("fontRef".equals(name)) {
			return fontRef = new FontReference();
		}
		throw new RuntimeException("Element 'CT_ShapeStyle' sholdn't have child element '" + name + "'!");
	}
}
