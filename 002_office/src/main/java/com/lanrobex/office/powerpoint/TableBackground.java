package com.lanrobex.office.powerpoint;

/**
 * The background of a table style (a:tblBg): a fill or a reference into the theme's fills, and an
 * effect or a reference into its effects.
 */
public class TableBackground extends ElementHandler {
	public FillGroup fill;
	public StyleMatrixReference fillRef;
	public ElementHandler effect;
	public StyleMatrixReference effectRef;

	@Override
	public ElementHandler createChild(String name) {
		if ("fill".equals(name)) {
			return fill = new FillGroup();
		} else if ("fillRef".equals(name)) {
			return fillRef = new StyleMatrixReference();
		} else if ("effect".equals(name)) {
			return effect = new UnknownElement();
		} else if ("effectRef".equals(name)) {
			return effectRef = new StyleMatrixReference();
		}
		throw new RuntimeException("Element 'CT_TableBackgroundStyle' sholdn't have child element '" + name + "'!");
	}
}
