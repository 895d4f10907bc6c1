/*
 * Percentage variant of CodedFormatRange. layout caps the value axis at 100 with ticks every 20,
 * and values are printed as truncated whole percentages. Stacked series are drawn in two passes,
 * all fills first and then all stacked shapes. Both passes walk the series list backwards because
 * the constructor turns reverseDraw on.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.model.PictureTable;

public class PercentBarChart extends CodedFormatRange {

	public PercentBarChart(PictureTable sheet) {
		super(sheet);
		this.zeroBased = false;
		this.reverseDraw = true;
	}

	@Override
	public void layout() {
		// Resets the range state, so an empty or all-null series list leaves zeros rather than
		// stale values.
		upperLimit = lowerLimit = 0;
		maxValue = minValue = 0;
		if (series != null) {
			// The first non-null series seeds the X range and the Y limits, and later series only
			// widen the X range. The Y limits are then overwritten: upperLimit is fixed at 100 and
			// lowerLimit comes from computeLowerLimit.
			boolean started = false;
			for (int i = 0; i < series.size(); i++) {
				ChartSeries entry = (ChartSeries) series.get(i);
				if (entry != null) {
					if (started) {
						if (minValue > entry.getMinX())
							minValue = entry.getMinX();
						if (maxValue < entry.getMaxX())
							maxValue = entry.getMaxX();
					} else {
						started = true;
						minValue = entry.getMinX();
						maxValue = entry.getMaxX();
						lowerLimit = entry.getMinY();
						upperLimit = entry.getMaxY();
					}
				}
			}
			lowerLimit = computeLowerLimit();
			upperLimit = 100;
			tickStep = 20;
			computeScale();
			computeTicks();
			computeLabels();
			computeOrigin();
		}
	}

	@Override
	protected void drawElement(SeriesRenderer renderer, DrawContext canvas) {
		if (null != renderer) {
			renderer.drawStacked(canvas, series);
		}
	}

	@Override
	protected void drawSeries(DrawContext canvas) {
		int size;
		// Only the stacked path is handled here; non-stacked charts use the inherited drawing.
		if (stacked) {
			if(null == series){
				return;
			}
			size = series.size();
			// Every fill is drawn before any stacked shape, so no later fill paints over a series
			// already drawn. Renderers that are not SeriesPainter draw nothing in this path.
			if (reverseDraw) {
				for (int i = size - 1; i >= 0; i--) {
					ChartSeries element = series.get(i);
					if (element != null) {
						SeriesRenderer renderer = element.getRenderer();
						if (renderer != null && renderer instanceof SeriesPainter) {
							((SeriesPainter) renderer).drawFill(canvas, series);
						}
					}
				}
				for (int i = size - 1; i >= 0; i--) {
					ChartSeries element = series.get(i);
					if (element != null) {
						SeriesRenderer renderer = element.getRenderer();
						if (renderer != null && renderer instanceof SeriesPainter) {
							((SeriesPainter) renderer).drawStacked(canvas, series);
						}
					}
				}
			} else {
				for (int i = 0; i < size; i++) {
					ChartSeries element = series.get(i);
					if (element != null) {
						SeriesRenderer renderer = element.getRenderer();
						if (renderer != null && renderer instanceof SeriesPainter) {
							((SeriesPainter) renderer).drawFill(canvas, series);
						}
					}
				}
				for (int i = 0; i < size; i++) {
					ChartSeries element = series.get(i);
					if (element != null) {
						SeriesRenderer renderer = element.getRenderer();
						if (renderer != null && renderer instanceof SeriesPainter) {
							((SeriesPainter) renderer).drawStacked(canvas, series);
						}
					}
				}
			}
		} else {
			super.drawSeries(canvas);
		}
	}

	@Override
	public String formatValue(double value) {
		return new StringBuilder(String.valueOf(Integer.toString((int)value))).append("%").toString();
	}
}
