package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.view.ScaleProvider;

/**
 * Draws a chart's axes: the value gridlines and the axis labels; a deleted axis draws nothing.
 */
public class ChartAxisView extends ChartViewBase {

	private final ChartAxis axis;

	public ChartAxisView(TextMetrics2 textMetrics, AbstractSeries series, ChartAxis axis,
			ScaleProvider scaleProvider) {
		super(textMetrics, series, axis, scaleProvider);
		this.axis = axis;
		relayout();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (axis.deleted2) {
			return;
		}
		drawGridlines(canvas);
		drawText(canvas);
	}
}
