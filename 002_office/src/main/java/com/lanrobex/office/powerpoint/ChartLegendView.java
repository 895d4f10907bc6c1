/*
 * Draws a chart's legend: the base view's drawing first, then the labels over it. The constructor
 * calls relayout before anything is drawn.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.view.ScaleProvider;

/**
 * Draws a chart's legend alone.
 */
public class ChartLegendView extends ChartViewBase {

	public ChartLegendView(TextMetrics2 textMetrics, AbstractSeries series, ChartLegend legend,
			ScaleProvider scaleProvider) {
		super(textMetrics, series, legend, scaleProvider);
		relayout();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawLabels(canvas);
	}
}
