/*
 * Percentage variant of CodedFormatScale. It uses the same layout as the other percent charts,
 * with the axis capped at 100 and ticks every 10, plus a scale step that shrinks scaleFactor. When
 * stacked, it draws every fill and then every stacked shape, in reverse series order since the
 * constructor enables reverseDraw.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.model.PictureTable;

public class PercentStackedAreaChart extends CodedFormatScale {


	public PercentStackedAreaChart(PictureTable sheet) {
		super(sheet);
		this.zeroBased = false;
		this.reverseDraw = true;
	}

	@Override
	public void layout() {
		upperLimit = lowerLimit = 0;
		// The X range starts at 0 and is only widened by the series, so it always includes 0. The
		// Y limits are then set by the code rather than taken from the data.
		maxValue = minValue = 0;
		if (series != null) {
			for (int i = 0; i < series.size(); i++) {
				ChartSeries entry = (ChartSeries) series.get(i);
				if (entry != null) {
					if (minValue > entry.getMinX()) {
						minValue = entry.getMinX();
					}
					if (maxValue < entry.getMaxX()) {
						maxValue = entry.getMaxX();
					}
				}
			}
			lowerLimit = computeLowerLimit();
			upperLimit = 100;
			tickStep = 10;
			computeScale();
			computeTicks();
			computeLabels();
			computeOrigin();
		}
	}

	@Override
	void scaleStep(int count) {
		if (count > 1) {
			scaleFactor /= 3;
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
		if (stacked) {
			// The assert runs only with assertions enabled; otherwise a null canvas is passed on
			// to the renderers.
			assert (canvas != null);
			if (null == series) {
				return;
			}
			size = series.size();
			// Fills come first so that no later fill covers a stacked shape already drawn. Only
			// SeriesPainter renderers take part.
			if (reverseDraw) {
				for (int i = size - 1; i >= 0; i--) {
					ChartSeries element = (ChartSeries) series.get(i);
					if (element != null) {
						SeriesRenderer renderer = element.getRenderer();
						if (renderer != null && renderer instanceof SeriesPainter) {
							((SeriesPainter) renderer).drawFill(canvas, series);
						}
					}
				}
				for (int i = size - 1; i >= 0; i--) {
					ChartSeries element = (ChartSeries) series.get(i);
					if (element != null) {
						SeriesRenderer renderer = element.getRenderer();
						if (renderer != null && renderer instanceof SeriesPainter) {
							((SeriesPainter) renderer).drawStacked(canvas,
								series);
						}
					}
				}
			} else {
				for (int i = 0; i < size; i++) {
					ChartSeries element = (ChartSeries) series.get(i);
					if (element != null) {
						SeriesRenderer renderer = element.getRenderer();
						if (renderer != null && renderer instanceof SeriesPainter) {
							((SeriesPainter) renderer).drawFill(canvas, series);
						}
					}
				}
				for (int i = 0; i < size; i++) {
					ChartSeries element = (ChartSeries) series.get(i);
					if (element != null) {
						SeriesRenderer renderer = element.getRenderer();
						if (renderer != null && renderer instanceof SeriesPainter) {
							((SeriesPainter) renderer).drawStacked(canvas,
								series);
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
		// (int) truncates toward zero, so 99.99 gives "99%".
		String format = String.valueOf(Integer.toString((int) value));
		return new StringBuilder(format).append("%").toString();
	}
}
