/*
 * Computes a percent axis range and draws each renderer in stacked form. Labels are integer
 * percentages.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

public class PercentAxis extends CodedFormatSpan {

	public PercentAxis(PictureTable inWorkbook) {
		super(inWorkbook);
		// fixedRange is set false and reverseDraw is set true for this axis.
		this.fixedRange = false;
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
		
		int rangeStart = 0;
		int count = this.seriesList.size();
		
		while (rangeStart < count) {
			ChartSeries s = this.seriesList.get(rangeStart++);
			
			if (null == s) {
				continue;
			}
			
			// Later series only widen the X range. Origin and total come from the first non-null
			// series and are replaced below.
			if (!first) {
				if (this.minValue > s.getMinX())
					this.minValue = s.getMinX();
				if (this.maxValue < s.getMaxX())
					this.maxValue = s.getMaxX();
			}
			else {
				first = false;
				this.minValue = s.getMinX();
				this.maxValue = s.getMaxX();
				this.origin = s.getMinY();
				this.total = s.getMaxY();
			}
		}
		
		// Percent scale always runs from the base to 100 in steps of 20
		this.origin = computePercentBase();
		this.total = 100;
		this.stepSize = 20;
		
		layoutLabels();
		layoutTicks();
		layoutGrid();
		layoutBars();
	}

	
	
	@Override
	protected void drawElement(SeriesRenderer renderer, DrawContext dc) {
		if (null != renderer) {
			// Uses drawStacked, whereas the other axes here call drawArea.
			renderer.drawStacked(dc, this.seriesList);
		}
	}

	@Override
	public String formatValue(double value) {
		// The cast truncates toward zero, so 37.9 gives "37%" and -0.5 gives "0%".
		return new StringBuilder(Integer.toString((int)value)).append("%").toString();
	}
}
