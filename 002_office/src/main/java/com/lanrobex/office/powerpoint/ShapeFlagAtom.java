/*
 * Applies the value inherited from TypedAtom as the context's shape flags, then refreshes the
 * context.
 */
package com.lanrobex.office.powerpoint;

public class ShapeFlagAtom extends TypedAtom {

	public ShapeFlagAtom() {
		super(9);
	}

	public ShapeFlagAtom(int version) {
		super(version);
	}

	@Override
	public void applyTo(DrawingContext ctx) {
		ctx.setShapeFlags(value);
		ctx.refresh();
	}

}
