/*
 * Draws one polyline per row across the category columns, joining each point to the one before it
 * in the row's color. init takes the category width from the domain axis after the shared layout.
 */
package com.lanrobex.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.chart.Legend;
import com.lanrobex.chart.axis.CategoryAxis;
import com.lanrobex.chart.axis.ValueAxis;
import com.lanrobex.chart.general.CategoryDataset;
import com.lanrobex.chart.util.PaintGenerator;

import java.util.ArrayList;

public class LinePlot extends AxisPlot {

	// 每个分类的宽度。
	private int categoryWidth = 0;

	public LinePlot(CategoryDataset dataset, CategoryAxis domainAxis, ValueAxis rangeAxis) {
		super(dataset, domainAxis, rangeAxis);
	}

	@Override
	protected void init(Canvas canvas, Rect area, PlotRenderingInfo state) {
		super.init(canvas, area, state);
		categoryWidth = domainAxis.getCategoryWidth(categoryArea, false);
	}

	@Override
	protected void drawDataset(Canvas canvas) {
		int rowNumber = dataset.getRowCount();
		int columnNumber = dataset.getColumnCount();
		ArrayList<Paint> paints = PaintGenerator.createDefaultPaintArray();

		int categoryMargin = 0;
		if (domainAxis != null) {
			categoryMargin = domainAxis.getCategoryMargin();
		}

		for (int i = 0; i < rowNumber; i++) {
			int beforePointX = 0, beforePointY = 0;
			Paint paint = paints.get(i % paints.size());
			int color = paint.getColor();
			String label = (String) dataset.getRowKey(i);
			legendItems.put(label, color);

			double minValue = rangeAxis.getMin_value();
			double maxValue = rangeAxis.getMax_value();

			for (int j = 0; j < columnNumber; j++) {
				double temp = dataset.getValue(i, j).doubleValue();
				// The value is scaled into the data area height, measured up from its bottom edge.
				int pointY = dataArea.bottom - (int) ((temp - minValue) / (maxValue - minValue) * dataArea.height());
				// Points sit at category centers: width 60, margin 10, column 2 gives left + 120 +
				// 30 + 20 = left + 170.
				int pointX = dataArea.left + (int) (categoryWidth * j + categoryWidth / 2.0) + categoryMargin * j;

				// Zero marks no previous point, so each row's first point is only recorded; a
				// previous point at x or y 0 also skips its segment.
				if (beforePointX != 0 && beforePointY != 0) {
					canvas.drawLine(beforePointX, beforePointY, pointX, pointY, paint);
				}

				beforePointX = pointX;
				beforePointY = pointY;
			}
		}
	}

	@Override
	public Legend getLegend() {

		return new Legend(legendItems);
	}
}
