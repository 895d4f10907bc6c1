/*
 * Draws grouped bar charts: each column is a category group, and each row puts one bar in every
 * group, colored by row. init lays out the axes, swaps the category and value strips when bars run
 * horizontally, and sizes the bars from the data area. drawDataset then places and scales each
 * bar, and drawRect fills it, cut at the data area or canvas edge.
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

public class CategoryPlot extends AxisPlot {

	// 柱子的宽度。
	private int barWidth;
	private boolean isHorizon;

	public CategoryPlot(CategoryDataset dataset, CategoryAxis domainAxis, ValueAxis rangeAxis, boolean isHorizon) {

		super(dataset, domainAxis, rangeAxis);
		this.isHorizon = isHorizon;
	}

	@Override
	public void drawDataset(Canvas canvas) {

		int rowNumber = dataset.getRowCount();
		int columnNumber = dataset.getColumnCount();
		int width = barWidth;
		int left = dataArea.left;

		ArrayList<Paint> paints = PaintGenerator.createDefaultPaintArray();
		int categoryMargin = 0;
		double minValue = rangeAxis.getMin_value();
		double maxValue = rangeAxis.getMax_value();
		if (domainAxis != null) {
			categoryMargin = domainAxis.getCategoryMargin();
		}

		for (int i = 0; i < rowNumber; i++) {
			Paint paint = paints.get(i % paints.size());
			int color = paint.getColor();
			String label = (String) dataset.getRowKey(i);
			legendItems.put(label, color);
			for (int j = 0; j < columnNumber; j++) {
				// Bar length scales the value into dataArea.width() for horizontal bars and dataArea.height() otherwise.
				int height = (int) ((dataset.getValue(i, j).doubleValue() - minValue) / (maxValue - minValue) * (isHorizon ? dataArea.width() : dataArea.height()));

				int startX;
				int startY;
				if (isHorizon) {
					startX = dataArea.left;
					int bottom = dataArea.bottom;
					startY = categoryMargin * j;
					// Horizontal bars stack upward from the bottom by the same position rule, so
					// startY is each bar's lower edge.
					startY = bottom - ((j * rowNumber + i) * width + startY);
				} else {
					// Bars sit side by side in row order within each group: 2 rows, width 20,
					// margin 10, column 1 row 1 gives left + 3 * 20 + 10 = left + 70.
					startX = ((j * rowNumber) + i) * width + categoryMargin * j + dataArea.left;
					startY = dataArea.bottom;
				}

				drawRect(canvas, startX, startY, width, height, paint, isHorizon);
			}
		}
	}

	@Override
	protected void init(Canvas canvas, Rect area, PlotRenderingInfo state) {

		super.init(canvas, area, state);

		// Horizontal bars: swap the category and value areas.
		if (isHorizon) {
			domainAxis.setLeftMargin(categoryArea.height());
			rangeAxis.setBottomMargin(valueArea.width());
			Rect temp = categoryArea;
			categoryArea = valueArea;
			valueArea = temp;
		}

		// Computed after super.init and the swap, so it uses the current data area.
		barWidth = getBarWidth(dataArea, isHorizon);
	}

	private void drawRect(Canvas canvas, int startX, int startY, int width, int height, Paint paint, boolean isHorizon) {

		// Revise rectangle
		paint.setStyle(Paint.Style.FILL);

		int left;
		int right;
		int bottom;
		int top;

		if (isHorizon) {
			left = startX;
			// Horizontal bars longer than the data area are cut at its right edge.
			if (startX + height > dataArea.right) {
				right = dataArea.right;
			} else {
				right = startX + height;
			}
			bottom = startY;
			top = bottom - width;

		} else {
			left = startX;
			right = startX + width;
			// Vertical bars are cut at the canvas top, y 0.
			if ((startY - height) > 0) {
				top = startY - height;
			} else {
				top = 0;
			}

			bottom = startY;
		}

		Rect rect = new Rect(left, top, right, bottom);
		canvas.drawRect(rect, paint);
	}

	private int getBarWidth(Rect area, boolean isHorizon) {
		int width;
		if (isHorizon) {
			width = area.height();
		} else {
			width = area.width();
		}

		int columnNumber = dataset.getColumnCount();
		int rowNumber = dataset.getRowCount();
		int categoryMargin = 0;
		if (domainAxis != null) {
			categoryMargin = domainAxis.getCategoryMargin();
		}

		// Every bar shares the length left after margins: length 400, 3 columns, 2 rows, margin 10
		// gives (400 - 20) / 6 = 63, truncated.
		return (int) ((double) (width - (columnNumber - 1) * categoryMargin) / (columnNumber * rowNumber));
	}

	@Override
	public Legend getLegend() {
		return new Legend(legendItems);
	}

}
