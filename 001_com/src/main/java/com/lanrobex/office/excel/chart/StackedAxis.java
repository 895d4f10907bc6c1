/*
 * Computes a stacked axis range from its series and draws each renderer's area over the whole
 * series list. The stack base, stacked total and layout follow.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

public class StackedAxis extends CodedFormatAxis {


	public StackedAxis(PictureTable inWorkbook) {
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
		
		if (null == seriesList) {
			return;
		}
		
		for (int i = 0; i < this.seriesList.size(); ++i) {
			ChartSeries s = this.seriesList.get(i);
			
			if (null == s) {
				continue;
			}
			
			// After the first non-null series seeds the values, others widen minValue, maxValue
			// and origin and add their maxY. Totals of 5 and 7 give 12.
			if (!first) {
				if (this.minValue > s.getMinX())
					this.minValue = s.getMinX();
				if (this.maxValue < s.getMaxX())
					this.maxValue = s.getMaxX();
				if (this.origin > s.getMinY())
					this.origin = s.getMinY();
				this.total += s.getMaxY();
			}
			else {
				first = false;
				this.minValue = s.getMinX();
				this.maxValue = s.getMaxX();
				this.origin = s.getMinY();
				this.total = s.getMaxY();
			}
		}
		
		this.origin = computeStackBase();
		computeStackTotal();
		
		layoutLabels();
		layoutTicks();
		layoutGrid();
		layoutBars();
	}

	@Override
	protected void drawElement(SeriesRenderer renderer, DrawContext dc) {
		// A null renderer is skipped, and nothing is drawn for it.
		if (null != renderer) {
			renderer.drawArea(dc, this.seriesList);
		}
	}
}
