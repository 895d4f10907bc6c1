/*
 * Draws each series of a ScatterDataset as filled circles, placed in the dataArea that
 * ValueAxisPlot.init computed. The axis min and max set in init map data values to pixels.
 */
package com.lanrobex.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.chart.Legend;
import com.lanrobex.chart.axis.ValueAxis;
import com.lanrobex.chart.general.ScatterDataset;
import com.lanrobex.chart.util.PaintGenerator;

import java.util.ArrayList;

/*
 * ScatterPlot Class.
 */
public class ScatterPlot extends ValueAxisPlot {

	/** the radius of the point */
	private static final int pointRadius = 5;

	public ScatterPlot(ScatterDataset dataset, ValueAxis xAxis, ValueAxis yAxis) {
		super(dataset, xAxis, yAxis);
	}

	@Override
	protected void drawDataset(Canvas canvas) {

		int seriesNumber = this.dataset.getSeriesCount();
		// Series i gets the i-th default paint, cycling when series outnumber paints, and the legend
		// records that color under the series key.
		ArrayList<Paint> defaultPaintsArray = PaintGenerator.createDefaultPaintArray();
		for (int i = 0; i < seriesNumber; i++) {
			int itemNumber = this.dataset.getItemCount(i);
			Paint usedPaint = defaultPaintsArray.get(i % defaultPaintsArray.size());
			usedPaint.setStyle(Paint.Style.FILL);
			int color = usedPaint.getColor();

			String legendText = (String) this.dataset.getSeriesKey(i);
			// A series key that repeats overwrites the earlier entry, so the legend shows the last
			// series' color for it.
			legendItems.put(legendText, color);
			for (int j = 0; j < itemNumber; j++) {
				double tempXValue = dataset.getXValue(i, j);
				double tempYValue = dataset.getYValue(i, j);
				double min;
				double max;
				min = xAxis.getMin_value();
				max = xAxis.getMax_value();
				// Linear mapping of x into dataArea. With an x axis from 0 to 10, value 2.5, width
				// 400 and left 50: 0.25 * 400 + 50 = 150.
				int pointX = (int) ((tempXValue - min) / (max - min) * dataArea.width())
						+ dataArea.left;
				min = yAxis.getMin_value();
				max = yAxis.getMax_value();
				// Subtracting from bottom flips y, because screen y grows downward. With a y axis
				// from 0 to 100, value 25, height 200 and bottom 250: 250 - 50 = 200.
				int pointY = dataArea.bottom
						- (int) ((tempYValue - min) / (max - min) * dataArea.height());

				// Each point is a circle with a fixed radius of pointRadius pixels.
				canvas.drawCircle(pointX, pointY, pointRadius, usedPaint);
			}
		}
	}

	@Override
	public Legend getLegend() {
		return new Legend(legendItems);
	}

}
