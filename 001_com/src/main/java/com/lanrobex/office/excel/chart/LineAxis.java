/*
 * Computes a line-chart axis range and draws each renderer's area over all series. The first
 * non-null series seeds the range, and later series widen it. The stack base, stacked total and
 * layout follow.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

public class LineAxis extends CodedFormatSpan {

	public LineAxis(PictureTable inWorkbook) {
		super(inWorkbook);
		this.reverseDraw = true;
	}

	@Override
	public void computeRange() {
		boolean first;
		total = 0;
		origin = 0;
		maxValue = 0;
		minValue = 0;
		
		first = true;
		
		if (null == this.seriesList) {
			return;
		}
		
		int rangeStart = 0;
		int count = this.seriesList.size();
		
		// Series A (minX 1, maxX 4, minY 2, maxY 5) and B (minX 0, maxX 6, minY 3, maxY 7) give
		// minValue 0, maxValue 6, origin 2 and total 12. A list of only nulls keeps the zeros but
		// still runs layout.
		while (rangeStart < count) {
			ChartSeries seriesElement = this.seriesList.get(rangeStart++);
			
			if (null == seriesElement) {
				continue;
			}
			
			if (!first) {
				if (this.minValue > seriesElement.getMinX())
					this.minValue = seriesElement.getMinX();
				if (this.maxValue < seriesElement.getMaxX())
					this.maxValue = seriesElement.getMaxX();
				if (this.origin > seriesElement.getMinY())
					this.origin = seriesElement.getMinY();
				this.total += seriesElement.getMaxY();
			}
			else {
				first = false;
				this.minValue = seriesElement.getMinX();
				this.maxValue = seriesElement.getMaxX();
				this.origin = seriesElement.getMinY();
				this.total = seriesElement.getMaxY();
			}
		}
		
		// The origin found in the loop is replaced by computeStackBase before layout runs.
		this.origin = computeStackBase();
		computeStackTotal();
		
		layoutLabels();
		layoutTicks();
		layoutGrid();
		layoutBars();
	}

	@Override
	protected void drawElement(SeriesRenderer dataRenderer, DrawContext dc) {
		if (null != dataRenderer) {
			dataRenderer.drawArea(dc, this.seriesList);
		}
	}
}
