package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import com.lanrobex.office.powerpoint.view.ScaleProvider;

/**
 * Draws a pie chart: the first series' values as slices of a circle in the plot area, clockwise
 * from the first slice angle (degrees from twelve o'clock), each point in its own colour and moved
 * out by its explosion (percent of the radius). The legend names the categories.
 */
public class PieChartView extends ChartViewBase {

	private final PieChart chart;
	private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int[] pointColors = new int[0];

	public PieChartView(TextMetrics2 textMetrics, AbstractSeries series, PieChart chart,
			ScaleProvider scaleProvider) {
		super(textMetrics, series, chart, scaleProvider);
		this.chart = chart;
		relayout();
	}

	/** The values of the pie: its first series. */
	private double[] getPoints() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		return data == null || data.getItems().isEmpty() ? new double[0] : data.getValues()[0];
	}

	@Override
	public void layoutSeries() {
		super.layoutSeries();
		double[] points = getPoints();
		pointColors = new int[points.length];
		for (int index = 0; index < points.length; index++) {
			SeriesData series = (SeriesData) getShapeInfo().getSeriesCollection().getItems().get(0);
			pointColors[index] = getSeriesColor(series, index, index, points.length);
		}
	}

	@Override
	protected String[] getLegendNames() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		String[] categories = data == null || data.getItems().isEmpty() ? null : data.getLongestCategories();
		return categories != null ? categories : new String[0];
	}

	@Override
	protected int[] getLegendColors() {
		return pointColors;
	}

	/**
	 * The sweep of each slice in degrees: its share of the sum of the values' sizes of 360.
	 */
	float[] computeSweepAngles() {
		double[] points = getPoints();
		double sum = 0;
		for (double point : points) {
			sum += Math.abs(point);
		}
		float[] sweeps = new float[points.length];
		for (int index = 0; index < points.length && sum > 0; index++) {
			sweeps[index] = (float) (Math.abs(points[index]) / sum * 360);
		}
		return sweeps;
	}

	/**
	 * Where each slice starts, as Canvas angles (degrees clockwise from three o'clock).
	 */
	float[] computeStartAngles() {
		float[] sweeps = computeSweepAngles();
		float[] starts = new float[sweeps.length];
		float angle = chart.getFirstSliceAngle() - 90;
		for (int index = 0; index < sweeps.length; index++) {
			starts[index] = angle;
			angle += sweeps[index];
		}
		return starts;
	}

	/** The circle of the pie: the largest centred in the plot area. */
	RectF getPieBounds() {
		float radius = Math.min(bounds.width(), bounds.height()) / 2;
		return new RectF(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius,
				bounds.centerY() + radius);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!bounds.isEmpty()) {
			RectF pie = getPieBounds();
			float radius = pie.width() / 2;
			float[] sweeps = computeSweepAngles();
			float[] starts = computeStartAngles();
			List explosions = chart.getExplosions();
			for (int index = 0; index < sweeps.length; index++) {
				float explosion = index < explosions.size() ? ((Integer) explosions.get(index)) / 100f : 0f;
				double middle = Math.toRadians(starts[index] + sweeps[index] / 2);
				float shift = radius * explosion / (1 + explosion);
				float slice = radius / (1 + explosion);
				float centerX = pie.centerX() + (float) Math.cos(middle) * shift;
				float centerY = pie.centerY() + (float) Math.sin(middle) * shift;
				slicePaint.setColor(pointColors[index]);
				canvas.drawArc(new RectF(centerX - slice, centerY - slice, centerX + slice, centerY + slice),
						starts[index], sweeps[index], true, slicePaint);
			}
		}
		drawLabels(canvas);
	}
}
