/*
 * Draws stacked area charts where each row is a filled band. The band's lower edge is the running
 * total of earlier rows, and its upper edge adds the row's own values. Before drawing, the value
 * axis range is replaced by the dataset's accumulated minimum and maximum so the stacked tops fit.
 * For each row, drawDataset raises the points and drawOneSeries fills the polygon between the old
 * and new edges. backUpCurrentPoints then makes the new edge the next row's base.
 */
package com.lanrobex.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.chart.Legend;
import com.lanrobex.chart.axis.CategoryAxis;
import com.lanrobex.chart.axis.ValueAxis;
import com.lanrobex.chart.general.CategoryDataset;
import com.lanrobex.chart.util.PaintGenerator;

import java.util.ArrayList;

public class AreaPlot extends AxisPlot {

	public AreaPlot(CategoryDataset dataset, CategoryAxis domainAxis, ValueAxis rangeAxis) {

		super(dataset, domainAxis, rangeAxis);
	}

	@Override
	protected void init(Canvas canvas, Rect area, PlotRenderingInfo state) {

		super.init(canvas, area, state);
		// Stacked形式要特殊处理,因为我们使用一个累加的数量来表示上下边界。
		double accMin = dataset.getAccuMin();
		double accMax = dataset.getAccuMax();
		if (rangeAxis != null) {
			rangeAxis.setMin_value(accMin);
			rangeAxis.setMax_value(accMax);
		}
	}

	@Override
	protected void drawDataset(Canvas canvas) {

		int rowNumber = dataset.getRowCount();
		int columnNumber = dataset.getColumnCount();

		ArrayList<Paint> paints = PaintGenerator.createDefaultPaintArray();

		ArrayList<Point> beforePoints = new ArrayList<Point>();
		ArrayList<Point> points = new ArrayList<Point>();
		ArrayList<Double> accCategoryValues = new ArrayList<Double>();

		initArrays(beforePoints, points, accCategoryValues);

		double minValue = rangeAxis.getMin_value();
		double maxValue = rangeAxis.getMax_value();

		for (int i = 0; i < rowNumber; i++) {
			Paint paint = paints.get(i % paints.size());
			paint.setStyle(Paint.Style.FILL);
			int color = paint.getColor();
			String label = (String) dataset.getRowKey(i);
			legendItems.put(label, color);

			for (int j = 0; j < columnNumber; j++) {
				double temp = dataset.getValue(i, j).doubleValue();
				// Running per-column total: with rows 3 and 5 in one column, the second row's top
				// sits at 8.
				double value = temp + accCategoryValues.get(j).doubleValue();
				accCategoryValues.set(j, value);

				Point point = points.get(j);
				// Maps the total into pixels: value 50 on a 0 to 100 axis with height 200 and
				// bottom 300 gives y 200.
				point.y = (int) (dataArea.bottom - (value - minValue) / (maxValue - minValue) * dataArea.height());
			}
			drawOneSeries(beforePoints, points, canvas, paint);
			backUpCurrentPoints(beforePoints, points);
		}
	}

	private void backUpCurrentPoints(ArrayList<Point> beforePoints, ArrayList<Point> points) {

		// Only y is copied, since both lists share the same x per column; the Point objects stay
		// separate.
		for (int i = 0; i < points.size(); i++) {
			Point point = beforePoints.get(i);
			point.y = points.get(i).y;
		}
	}

	private void drawOneSeries(ArrayList<Point> beforePoints, ArrayList<Point> points, Canvas canvas, Paint paint) {

		// Make polygon path
		Path path = new Path();
		// Walks the lower edge left to right, then the upper edge right to left, so the closed
		// path outlines the band; at least one column is needed for get(0).
		path.moveTo(beforePoints.get(0).x, beforePoints.get(0).y);
		for (int i = 0; i < beforePoints.size(); i++) {
			Point point = beforePoints.get(i);
			path.lineTo(point.x, point.y);
		}
		for (int i = points.size() - 1; i >= 0; i--) {
			Point point = points.get(i);
			path.lineTo(point.x, point.y);
		}
		path.close();

		// Draw
		canvas.drawPath(path, paint);
	}

	private void initArrays(ArrayList<Point> beforePoints, ArrayList<Point> points, ArrayList<Double> accCategoryValues) {

		int categoryNumber = dataset.getColumnCount();
		int categoryWidth = getCategoryWidth(dataArea);
		int categoryMargin = domainAxis.getCategoryMargin();

		beforePoints.clear();
		points.clear();
		accCategoryValues.clear();

		for (int i = 0; i < categoryNumber; i++) {
			Point point = new Point();
			point.x = dataArea.left + (i * categoryWidth) + (i * categoryMargin);
			point.y = dataArea.bottom;
			beforePoints.add(point);

			// A separate Point, so raising the upper edge later does not move the lower edge.
			Point point2 = new Point();
			point2.x = point.x;
			point2.y = point.y;
			points.add(point2);
			accCategoryValues.add(new Double(0));
		}
	}

	public int getCategoryWidth(Rect rect) {

		int width = rect.width();
		int columnNumber = dataset.getColumnCount();

		int categoryMargin = 0;
		if (domainAxis != null) {
			categoryMargin = domainAxis.getCategoryMargin();
		}
		// Splits the width left after margins evenly: width 400, 4 columns, margin 10 gives (400 -
		// 30) / 4 = 92, truncated.
		return (int) ((double) (width - (columnNumber - 1) * categoryMargin) / columnNumber);
	}

	@Override
	public Legend getLegend() {
		return new Legend(legendItems);
	}
}
