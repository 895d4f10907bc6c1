/*
 * Gradient builder for rectangle gradients. createInstance supplies a RectGradientFill, and the
 * chained setters record focusRect and fillRect for build to copy into the result.
 */
package com.lanrobex.office.powerpoint;

public class ShapeStyleBuilder extends GradientBuilder
{
	private IntValue2 focusRect;
	private BoolValue fillRect;

	public ShapeStyleBuilder setFocusRect(IntValue2 focusRect) {
		this.focusRect = focusRect;
		return this;
	}

	public ShapeStyleBuilder setFillRect(BoolValue fillRect) {
		this.fillRect = fillRect;
		return this;
	}

	@Override
	public GradientFill2 build() {
		return buildRectGradient();
	}
	
	public RectGradientFill buildRectGradient() {
		// The cast relies on the superclass build returning the object made by createInstance. An
		// override of createRectGradient must therefore still return a RectGradientFill.
		RectGradientFill style = (RectGradientFill) super.build();
		style.focusRect = this.focusRect;
		style.fillRect = this.fillRect;
		return style;
	}

	@Override
	protected GradientFill2 createInstance() {
		return createRectGradient();
	}
	
	protected RectGradientFill createRectGradient() {
		return new RectGradientFill();
	}
}
