/*
 * Draws a styled shape only through the geometry drawing it inherits; its draw adds nothing beyond
 * the base behavior.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.StyledShape;
import com.lanrobex.office.powerpoint.TextMetrics2;

public class PlainShapeView extends ShapeGeometryDrawer {

	public PlainShapeView(TextMetrics2 presentation, AbstractSeries info, StyledShape owner,
			ScaleProvider ss) {
		super(presentation, info, owner, ss);
	}

	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);

	}

}
