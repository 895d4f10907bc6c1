/*
 * Applies the value inherited from TypedAtom as the context's slide flags, then refreshes the
 * context.
 */
package com.lanrobex.office.powerpoint;

public class SlideFlagAtom extends TypedAtom {
	public SlideFlagAtom() {
		super(11);
	}

	public SlideFlagAtom(int version) {
		super(version);
	}

	@Override
	public void applyTo(DrawingContext ctx) {
		ctx.setSlideFlags(value);
		ctx.refresh();
	}

}
