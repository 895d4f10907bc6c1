/*
 * Decides once, at construction, whether a shape has a fill and picks the renderer for it; the
 * draw calls then delegate to that renderer.
 */
package com.lanrobex.office.powerpoint;

import javax.microedition.khronos.opengles.GL10;

public class FillDrawer {
	public FillDrawer(PropertyReference propertyReference, ShapeContext context) {
		AbstractValue resolvedDefinition = propertyReference
				.resolve(context.getAxisData());
		ColorValue color = propertyReference.getDescriptor();
		ThemeColorProvider colorContext = context.getPlotArea();
		if (color != null) {
			colorContext = new StyleColorOverride(colorContext, color);
		}
		// Null or IdentityProperty means no fill; ObjectRefMatcher gets a styled renderer using
		// the color provider, wrapped when the reference carries its own color; anything else gets
		// the default renderer.
		if (resolvedDefinition == null
				|| IdentityProperty.class.isInstance(resolvedDefinition)) {
			this.hasFill = false;
		} else {
			this.hasFill = true;
			if (ObjectRefMatcher.class.isInstance(resolvedDefinition)) {
				this.fill = new StyledFillRenderer((ObjectRefMatcher) resolvedDefinition,
						colorContext);
			} else {
				this.fill = new DefaultFillRenderer();
			}
		}
	}

	private boolean hasFill;

	public boolean hasFill() {
		return hasFill;
	}

	private FillRenderer fill;

	/**
	 * Callers must check hasFill first, since both draw methods throw IllegalStateException
	 * without a fill.
	 */
	public void drawFill(GL10 gl) {
		if (!hasFill)
			throw new IllegalStateException("No Fill");
		fill.drawFill(gl);
	}

	public void drawStroke(GL10 gl) {
		if (!hasFill)
			throw new IllegalStateException("No Fill");
		fill.drawStroke(gl);
	}

}
