package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.lanrobex.office.powerpoint.view.ScaleProvider;

/**
 * Draws a line chart (the chart group that AxisBuilder builds): each series as a line through its
 * values, one point in the middle of each category's slot, with square markers unless the chart
 * or the series turns them off; stacked groupings add each series to the ones before it, percent stacked ones
 * draw the shares of the category's total.
 */
public class ChartAxisView extends ChartViewBase {

	private static final long LINE_WIDTH_EMUS = 28575;
	private static final long MARKER_SIZE_EMUS = 63500;

	private final ChartAxis chart;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChartAxisView(TextMetrics2 textMetrics, AbstractSeries series, ChartAxis chart,
			ScaleProvider scaleProvider) {
		super(textMetrics, series, chart, scaleProvider);
		this.chart = chart;
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		relayout();
	}

	private ChartGrouping2 getGrouping() {
		return chart.componentInfo != null ? (ChartGrouping2) chart.componentInfo.getValue() : ChartGrouping2.Standard;
	}

	/**
	 * Percent stacked lines scale to the shares 0 to 1, stacked ones to the running totals.
	 */
	@Override
	protected AxisScale getValueScale() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		if (data == null || data.getItems().isEmpty() || getGrouping() == ChartGrouping2.Standard) {
			return super.getValueScale();
		}
		double[][] points = stackPoints(data);
		java.util.List<SeriesData> lines = new java.util.ArrayList<SeriesData>();
		for (double[] line : points) {
			lines.add(new SeriesData(null, null, line));
		}
		SeriesCollection range = new SeriesCollection(lines);
		ChartSeries axis = getValueAxis();
		return (AxisScale) (axis != null ? axis.computeScale(range) : ElementRegistry.INSTANCE.getRange(range));
	}

	/** The values as drawn: running totals when stacked, shares of the total when percent stacked. */
	private double[][] stackPoints(SeriesCollection data) {
		double[][] values = data.getValues();
		ChartGrouping2 grouping = getGrouping();
		if (grouping == ChartGrouping2.Standard) {
			return values;
		}
		int categories = data.getMaxCount();
		double[] totals = new double[categories];
		for (double[] series : values) {
			for (int category = 0; category < series.length; category++) {
				totals[category] += Math.abs(series[category]);
			}
		}
		double[] running = new double[categories];
		double[][] points = new double[values.length][];
		for (int series = 0; series < values.length; series++) {
			points[series] = new double[values[series].length];
			for (int category = 0; category < values[series].length; category++) {
				running[category] += values[series][category];
				double total = totals[category];
				points[series][category] = grouping == ChartGrouping2.PercentStacked
						? (total != 0 ? running[category] / total : 0) : running[category];
			}
		}
		return points;
	}

	/**
	 * The points of each series' line in the plot area; none for an empty chart.
	 */
	PointF[][] layoutLines() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		AxisScale scale = getValueScale();
		if (data == null || scale == null || bounds.isEmpty()) {
			return new PointF[0][];
		}
		double[][] points = stackPoints(data);
		float slot = bounds.width() / Math.max(data.getMaxCount(), 1);
		float span = (float) (scale.getMax() - scale.getMin());
		PointF[][] lines = new PointF[points.length][];
		for (int series = 0; series < points.length; series++) {
			lines[series] = new PointF[points[series].length];
			for (int category = 0; category < points[series].length; category++) {
				double value = Math.max(scale.getMin(), Math.min(scale.getMax(), points[series][category]));
				lines[series][category] = new PointF(bounds.left + slot * (category + 0.5f),
						bounds.bottom - (float) (value - scale.getMin()) / span * bounds.height());
			}
		}
		return lines;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawGridlines(canvas);
		linePaint.setStrokeWidth((float) (getTextMetrics().getExtent(LINE_WIDTH_EMUS) * getRatioY()));
		float marker = (float) (getTextMetrics().getExtent(MARKER_SIZE_EMUS) * getRatioY()) / 2;
		boolean markers = chart.font == null || chart.font.getValue();
		PointF[][] lines = layoutLines();
		for (int series = 0; series < lines.length; series++) {
			int color = series < seriesColors.length ? seriesColors[series] : 0xFF808080;
			linePaint.setColor(color);
			markerPaint.setColor(color);
			Path path = new Path();
			for (int index = 0; index < lines[series].length; index++) {
				PointF point = lines[series][index];
				if (index == 0) {
					path.moveTo(point.x, point.y);
				} else {
					path.lineTo(point.x, point.y);
				}
			}
			canvas.drawPath(path, linePaint);
			SeriesData data = (SeriesData) getShapeInfo().getSeriesCollection().getItems().get(series);
			if (markers && !data.markerHidden) {
				for (PointF point : lines[series]) {
					canvas.drawRect(point.x - marker, point.y - marker, point.x + marker, point.y + marker, markerPaint);
				}
			}
		}
		drawFrame(canvas);
		drawLabels(canvas);
		drawText(canvas);
	}
}
