/*
 * Builds a 3D bar or column chart. The constructor turns every series value into one
 * WireframeBoxRenderer: it is placed along the category direction by grouping and padding, and
 * along the value direction by the entry axis range. The chart is also the AxisProvider for its
 * own axis renderers, and the bar direction decides which found axis becomes the value axis and
 * which the category axis. Drawing runs the inherited axis lines first and then each box, and the
 * boxes are released together with the chart.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import com.google.common.base.Preconditions;

public class BarChartRenderer extends AbstractChartRenderer implements AxisProvider {
	private ShapeGeometryProvider chartModel;
	private BarChartOptions chartSpec;
	private ShapeStyle2 valueAxis;
	private ShapeStyle2 categoryAxis;
	private ShapeStyle2 plotAxis;
	private List bars;

	/**
	 * Clustered grouping places the series side by side inside a category slot; any other grouping
	 * puts every series at the slot start. Spacing is top padding times bar height. Example:
	 * padding 0.5, height 2, three series, category 1, series 2 gives spacing 1 and offset 0.5 + 7
	 * + 4 = 11.5; non-clustered gives 0.5 + 3 = 3.5.
	 */
	private static float columnOffset(ChartGrouping grouping, DimensionProvider dimensions, PaddingProvider padding,
			int index, int series, int seriesCount) {
		float spacing = padding.getTopPadding() * dimensions.getHeight();
		float offset;
		switch (grouping) {
		case Clustered:
			offset = spacing / 2.0f + (dimensions.getHeight() * seriesCount + spacing) * index + series
					* dimensions.getHeight();
			break;
		default:
			offset = spacing / 2.0f + (dimensions.getHeight() + spacing) * index;
			break;
		}
		return offset;
	}

	/**
	 * Same placement as columnOffset, used along y for horizontal bars.
	 */
	private static float rowOffset(ChartGrouping grouping, DimensionProvider dimensions, PaddingProvider padding,
			int index, int series, int seriesCount) {
		float spacing = padding.getTopPadding() * dimensions.getHeight();
		float offset;
		switch (grouping) {
		case Clustered:
			offset = spacing / 2.0f + (dimensions.getHeight() * seriesCount + spacing) * index + series
					* dimensions.getHeight();
			break;
		default:
			offset = spacing / 2.0f + (dimensions.getHeight() + spacing) * index;
			break;
		}
		return offset;
	}

	/**
	 * Standard grouping puts each series in its own row, stepping back by bar width plus spacing;
	 * other groupings share the front row. Example: left padding 0.5, width 2, series 1 gives
	 * -(0.5 + 3) = -3.5; otherwise -0.5.
	 */
	private static float depthOffset(ChartGrouping grouping, DimensionProvider dimensions, PaddingProvider padding,
			int series) {
		float spacing = padding.getLeftPadding() * dimensions.getWidth();
		float offset;
		switch (grouping) {
		case Standard:
			offset = -(spacing * 0.5f + (dimensions.getWidth() + spacing) * series);
			break;
		default:
			offset = -(spacing * 0.5f);
			break;
		}
		return offset;
	}

	public BarChartRenderer(ShapeGeometryProvider chartModel, BarChartOptions chartSpec) {
		// The series collection, label axis and entry axis are required. The title axis may be
		// null, and it becomes the plot axis.
		super(chartModel, Preconditions.checkNotNull(chartSpec.getSeriesCollection()));
		this.chartModel = chartModel;
		this.chartSpec = chartSpec;
		SeriesCollection seriesData = getSeriesData();
		ShapeStyle2 labelAxis = (ShapeStyle2) Preconditions.checkNotNull(chartSpec.findLabelOnAxes());
		ShapeStyle2 entryAxis = (ShapeStyle2) Preconditions.checkNotNull(chartSpec.findEntryOnAxes());
		ShapeStyle2 titleAxis = chartSpec.findTitleOnAxes();
		// Column charts use the label axis as the value axis; bar charts swap the two.
		if (chartSpec.getBarDirection() == ChartType.Column) {
			valueAxis = labelAxis;
			categoryAxis = entryAxis;
		} else {
			valueAxis = entryAxis;
			categoryAxis = labelAxis;
		}
		plotAxis = titleAxis;
		chartSpec.getShape();
		bars = new ArrayList<>();
		double[][] values = seriesData.getValues();
		// Bar extents are measured against the entry axis range, and its span divides every
		// position.
		ValueRange range = entryAxis.getValueRange(seriesData);
		double max = range.getMax();
		double min = range.getMin();
		double span = max - min;
		PaddingProvider padding = chartModel.getPaddingProvider();
		DimensionProvider dimensions = chartModel.getDimensionProvider();
		int categoryCount = padding.getCategoryCount();
		int seriesCount = padding.getSeriesCount();
		ChartGrouping grouping = chartSpec.getGrouping();
		// Non-stacked bars grow from the position of the label axis base value toward their own
		// value.
		double baseValue = labelAxis.getBaseValue(seriesData);
		float basePosition = (float) ((baseValue - min) / span * dimensions.getVerticalScale());
		// Running totals per category for stacked groupings
		float[] positiveStack = new float[categoryCount];
		// Both arrays are indexed by category, so in stacked groupings no series may have more
		// points than the padding's category count.
		float[] negativeStack = new float[categoryCount];
		if (chartSpec.getBarDirection() == ChartType.Column) {
			for (int series = 0; series < values.length; series++) {
				double[] points = values[series];
				for (int category = 0; category < points.length; category++) {
					double value = points[category];
					// The fill depends only on the series, so every box of a series shares one
					// color.
					PropertyReference reference = chartModel.getLegend().getTintFill(series,
							seriesData.getMaxCount());
					float columnPosition = columnOffset(grouping, dimensions, padding, category, series, seriesCount);
					float depthPosition = depthOffset(grouping, dimensions, padding, series);
					float start;
					float end;
					// Stacked and PercentStacked take the same path: positive values pile up from
					// zero in positiveStack, and negative ones pile down in negativeStack.
					// Example: min 0, span 10, scale 1, values 3 then 2 in one category: the first
					// box runs 0 to 0.3 and the second 0.3 to 0.5.
					if (grouping == ChartGrouping.Stacked || grouping == ChartGrouping.PercentStacked) {
						if (value >= 0.0f) {
							float stackBase = positiveStack[category];
							start = (float) ((stackBase - min) / span * dimensions.getVerticalScale());
							end = (float) ((stackBase + value - min) / span * dimensions.getVerticalScale());
							positiveStack[category] = (float) (value + positiveStack[category]);
						} else {
							float stackBase = negativeStack[category];
							start = (float) ((stackBase + value - min) / span * dimensions.getVerticalScale());
							end = (float) ((stackBase - min) / span * dimensions.getVerticalScale());
							negativeStack[category] = (float) (value + negativeStack[category]);
						}
					} else {
						// Choosing by the base keeps start at or below end when the span is
						// positive. Example: base 0, value -4, min -5, span 10, scale 1 gives
						// start 0.1 and end 0.5.
						if (value >= baseValue) {
							end = (float) ((value - min) / span * dimensions.getVerticalScale());
							start = basePosition;
						} else {
							start = (float) ((value - min) / span * dimensions.getVerticalScale());
							end = basePosition;
						}
					}
					// The box spans the bar height along x and the bar width backward along z from
					// its depth row.
					Point3D startPoint = new Point3D(columnPosition, start, depthPosition);
					Point3D endPoint = new Point3D(dimensions.getHeight() + columnPosition, end, depthPosition
							- dimensions.getWidth());
					bars.add(new WireframeBoxRenderer(chartModel, reference, startPoint, endPoint));
				}
			}
		} else {
			// Horizontal bars map values along x, so the base uses the horizontal scale
			basePosition = (float) ((baseValue - min) / span * dimensions.getHorizontalScale());
			for (int series = 0; series < values.length; series++) {
				double[] points = values[series];
				for (int category = 0; category < points.length; category++) {
					double value = points[category];
					PropertyReference reference = chartModel.getLegend().getTintFill(series,
							seriesData.getMaxCount());
					float rowPosition = rowOffset(grouping, dimensions, padding, category, series, seriesCount);
					float depthPosition = depthOffset(grouping, dimensions, padding, series);
					float start;
					float end;
					// Same stacking as for columns, measured along the horizontal scale.
					if (grouping == ChartGrouping.Stacked || grouping == ChartGrouping.PercentStacked) {
						if (value >= 0.0f) {
							float stackBase = positiveStack[category];
							start = (float) ((stackBase - min) / span * dimensions.getHorizontalScale());
							end = (float) ((stackBase + value - min) / span * dimensions.getHorizontalScale());
							positiveStack[category] = (float) (value + positiveStack[category]);
						} else {
							float stackBase = negativeStack[category];
							start = (float) ((stackBase + value - min) / span * dimensions.getHorizontalScale());
							end = (float) ((stackBase - min) / span * dimensions.getHorizontalScale());
							negativeStack[category] = (float) (value + negativeStack[category]);
						}
					} else {
						if (value >= baseValue) {
							end = (float) ((value - min) / span * dimensions.getHorizontalScale());
							start = basePosition;
						} else {
							start = (float) ((value - min) / span * dimensions.getHorizontalScale());
							end = basePosition;
						}
					}
					// Horizontal boxes swap roles: values run along x and the category slot along
					// y.
					Point3D startPoint = new Point3D(start, rowPosition, depthPosition);
					Point3D endPoint = new Point3D(end, dimensions.getHeight() + rowPosition, depthPosition
							- dimensions.getWidth());
					bars.add(new WireframeBoxRenderer(chartModel, reference, startPoint, endPoint));
				}
			}
		}
	}

	@Override
	public void onDraw(GL10 gl) {
		super.onDraw(gl);
		for (ShapeRendererBase bar : (List<ShapeRendererBase>) bars) {
			bar.onDraw(gl);
		}
	}

	@Override
	public void onDrawLabels(GL10 gl) {
		// Axis lines are drawn before the boxes.
		super.onDrawLabels(gl);
		// Back faces are culled with counter-clockwise fronts only while the boxes draw, and
		// culling is switched off again afterwards.
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);
		for (ShapeRendererBase bar : (List<ShapeRendererBase>) bars) {
			bar.onDrawLabels(gl);
		}
		gl.glDisable(GL10.GL_CULL_FACE);
	}

	@Override
	public void release() {
		// Every box is released before the inherited axis renderers and the handle.
		for (ShapeRendererBase bar : (List<ShapeRendererBase>) bars) {
			bar.release();
		}
		super.release();
	}

	@Override
	public ShapeStyle2 getValueAxis() {
		return valueAxis;
	}

	@Override
	public ShapeStyle2 getCategoryAxis() {
		return categoryAxis;
	}

	@Override
	public ShapeStyle2 getPlotAxis() {
		return plotAxis;
	}

	@Override
	protected AxisProvider createSeriesRenderer() {
		return this;
	}
}
