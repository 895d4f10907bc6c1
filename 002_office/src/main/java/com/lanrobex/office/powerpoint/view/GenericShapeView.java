package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.ShapeInfo2;
import com.lanrobex.office.powerpoint.TextMetrics2;

/**
 * A chart of a kind that has no view of its own: its plot area with gridlines and axis labels,
 * and its legend.
 */
public class GenericShapeView extends ShapeViewBase {

	public GenericShapeView(TextMetrics2 textMetrics, AbstractSeries series, ShapeInfo2 shapeInfo,
			ScaleProvider scaleProvider) {
		super(textMetrics, series, shapeInfo, scaleProvider);
		relayout();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawGridlines(canvas);
		drawFrame(canvas);
		drawLabels(canvas);
		drawText(canvas);
	}
}
