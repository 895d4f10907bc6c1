package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.view.ScaleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a bar or column chart flat: for each category a slot of the plot area, and in it the
 * series' bars side by side (clustered), on top of each other (stacked) or as shares of the
 * category's total (percent stacked), with the gap width and overlap of the chart.
 */
public class BarChartView extends ChartViewBase {

	private final BarChartGroup chart;
	private final Paint barPaint = new Paint();

	public BarChartView(TextMetrics2 textMetrics, AbstractSeries series, BarChartGroup chart,
			ScaleProvider scaleProvider) {
		super(textMetrics, series, chart, scaleProvider);
		this.chart = chart;
		relayout();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawGridlines(canvas);
		RectF[][] bars = layoutBars();
		for (int series = 0; series < bars.length; series++) {
			SeriesData data = (SeriesData) getShapeInfo().getSeriesCollection().getItems().get(series);
			for (int point = 0; point < bars[series].length; point++) {
				if (bars[series][point] != null) {
					// a point's own fill (c:dPt) before the series' colour
					barPaint.setColor(getSeriesColor(data, point, series, bars.length));
					canvas.drawRect(bars[series][point], barPaint);
				}
			}
		}
		drawFrame(canvas);
		drawLabels(canvas);
		drawText(canvas);
	}

	@Override
	protected boolean isHorizontal() {
		return chart.getBarDirection() == ChartType.Bar;
	}

	private boolean isStacked() {
		ChartGrouping grouping = chart.getGrouping();
		return grouping == ChartGrouping.Stacked || grouping == ChartGrouping.PercentStacked;
	}

	/**
	 * Stacked charts scale to the category totals, percent stacked ones to the shares 0 to 1; the
	 * others to the values.
	 */
	@Override
	protected AxisScale getValueScale() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		if (data == null || data.getItems().isEmpty() || !isStacked()) {
			return super.getValueScale();
		}
		double[][] stacks = stackTotals(data.getValues(), data.getMaxCount());
		if (chart.getGrouping() == ChartGrouping.PercentStacked) {
			boolean negative = false;
			for (double total : stacks[1]) {
				negative |= total < 0;
			}
			stacks = new double[][] { { 1 }, { negative ? -1 : 0 } };
		}
		List<SeriesData> totals = new ArrayList<SeriesData>();
		totals.add(new SeriesData(null, null, stacks[0]));
		totals.add(new SeriesData(null, null, stacks[1]));
		SeriesCollection range = new SeriesCollection(totals);
		ChartSeries axis = getValueAxis();
		return (AxisScale) (axis != null ? axis.computeScale(range) : ElementRegistry.INSTANCE.getRange(range));
	}

	/** The sums of the positive and of the negative values in each category. */
	private static double[][] stackTotals(double[][] values, int categories) {
		double[] positive = new double[categories];
		double[] negative = new double[categories];
		for (double[] series : values) {
			for (int category = 0; category < series.length; category++) {
				if (series[category] >= 0) {
					positive[category] += series[category];
				} else {
					negative[category] += series[category];
				}
			}
		}
		return new double[][] { positive, negative };
	}

	/**
	 * The rectangle of each series' bar in each category, in the plot area; an empty chart has
	 * none.
	 */
	RectF[][] layoutBars() {
		SeriesCollection data = getShapeInfo().getSeriesCollection();
		AxisScale scale = getValueScale();
		if (data == null || scale == null || bounds.isEmpty()) {
			return new RectF[0][];
		}
		double[][] values = data.getValues();
		int categories = data.getMaxCount();
		boolean column = chart.getBarDirection() == ChartType.Column;
		boolean stacked = isStacked();
		boolean percent = chart.getGrouping() == ChartGrouping.PercentStacked;
		double[][] totals = stackTotals(values, categories);
		double[] positiveRun = new double[categories];
		double[] negativeRun = new double[categories];
		float gap = chart.getGapWidth() / 100f;
		float overlap = stacked ? 1f : chart.getOverlap() / 100f;
		int barsPerSlot = stacked ? 1 : values.length;
		float slot = (column ? bounds.width() : bounds.height()) / Math.max(categories, 1);
		float barWidth = slot / (barsPerSlot - (barsPerSlot - 1) * overlap + gap);
		float step = barWidth * (1 - overlap);
		double base = Math.max(scale.getMin(), Math.min(scale.getMax(), 0));
		RectF[][] bars = new RectF[values.length][];
		for (int series = 0; series < values.length; series++) {
			bars[series] = new RectF[values[series].length];
			for (int category = 0; category < values[series].length; category++) {
				double value = values[series][category];
				double start = base;
				if (stacked) {
					double sum = totals[0][category] - totals[1][category];
					double scaleBy = percent && sum != 0 ? 1 / sum : 1;
					double[] run = value >= 0 ? positiveRun : negativeRun;
					start = run[category] * scaleBy;
					run[category] += value;
					value = run[category] * scaleBy;
				}
				float across = slot * category + barWidth * gap / 2 + (stacked ? 0 : series * step);
				float from = position(scale, start, column);
				float to = position(scale, value, column);
				bars[series][category] = column
						? new RectF(bounds.left + across, Math.min(from, to), bounds.left + across + barWidth, Math.max(from, to))
						: new RectF(Math.min(from, to), bounds.bottom - across - barWidth, Math.max(from, to), bounds.bottom - across);
			}
		}
		return bars;
	}

	/** Where a value lies along the value direction of the plot area. */
	private float position(AxisScale scale, double value, boolean column) {
		double clamped = Math.max(scale.getMin(), Math.min(scale.getMax(), value));
		float share = (float) ((clamped - scale.getMin()) / (scale.getMax() - scale.getMin()));
		return column ? bounds.bottom - share * bounds.height() : bounds.left + share * bounds.width();
	}
}
