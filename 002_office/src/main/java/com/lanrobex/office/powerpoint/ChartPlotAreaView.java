package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.view.ScaleProvider;

/**
 * Draws a chart's plot area: its outline and gridlines, and the legend beside it.
 */
public class ChartPlotAreaView extends ChartViewBase {

	public ChartPlotAreaView(TextMetrics2 textMetrics, AbstractSeries series, ChartPlotArea plotArea,
			ScaleProvider scaleProvider) {
		super(textMetrics, series, plotArea, scaleProvider);
		relayout();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawGridlines(canvas);
		drawFrame(canvas);
		drawLabels(canvas);
	}
}
