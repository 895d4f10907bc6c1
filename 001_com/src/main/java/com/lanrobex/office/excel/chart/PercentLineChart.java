/*
 * Percentage variant of CodedFormatAxis: layout caps the value axis at 100 with ticks every 10,
 * stacked renderers draw each element, and values print as truncated whole percentages.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.model.PictureTable;

public class PercentLineChart extends CodedFormatAxis {

	public PercentLineChart(PictureTable sheet) {
		super(sheet);
		this.zeroBased = false;
		this.reverseDraw = true;
	}

	@Override
	public void layout() {
		upperLimit = lowerLimit = 0;
		// minValue and maxValue start at 0 and are only widened, so the X range always includes 0.
		// PercentBarChart instead seeds them from the first series.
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
	protected void drawElement(SeriesRenderer renderer, DrawContext canvas) {
		if (null != renderer) {
			renderer.drawStacked(canvas, series);
		}
	}

	@Override
	public String formatValue(double value) {
		// (int) truncates toward zero, so 12.7 gives "12%".
		String format = String.valueOf(Integer.toString((int) value));
		return new StringBuilder(format).append("%").toString();
	}
}
