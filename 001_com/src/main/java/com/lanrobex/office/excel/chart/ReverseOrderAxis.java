/*
 * Computes an axis range from its series and draws them last series first by default. computeRange
 * seeds the range from the first non-null series and widens it with each later one. It then sets
 * the stack base and total and runs the layout steps. drawSeries paints backgrounds and then
 * foregrounds, and only for renderers that are SeriesPainter instances. scaleStep shrinks the
 * scale factor to a third for divisions above 1.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

public class ReverseOrderAxis extends CodedFormatScale {

	public ReverseOrderAxis(PictureTable inWorkbook) {
		super(inWorkbook);
		this.reverseDraw = true;
	}

	@Override
	public void computeRange() {
		boolean first;
		// Cleared before the null check, so a null series list leaves an all-zero range and skips
		// layout.
		this.minValue = (double)0;
		this.maxValue = (double)0;
		this.origin = (double)0;
		this.total = 0;
		
		first = true;
		
		if (null == this.seriesList) {
			return;
		}
		
		int numSeries = this.seriesList.size();
		
		int rangeStart = 0;
		
		while (rangeStart < numSeries) {
			ChartSeries seriesElement = this.seriesList.get(rangeStart++);
			
			if (null == seriesElement) {
				continue;
			}
			
			// Each later series lowers minValue and origin to the smallest minX and minY, raises
			// maxValue, and adds its maxY to total. Totals of 5 and 7 give 12.
			if (!first) {
				if (this.minValue > seriesElement.getMinX()) {
					this.minValue = seriesElement.getMinX();
				}
				if (this.maxValue < seriesElement.getMaxX()) {
					this.maxValue = seriesElement.getMaxX();
				}
				if (this.origin > seriesElement.getMinY()) {
					this.origin = seriesElement.getMinY();
				}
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
		
		// Layout comes last so it sees the final origin and stacked total.
		this.origin = computeStackBase();
		computeStackTotal();
		
		layoutLabels();
		layoutTicks();
		layoutGrid();
		layoutBars();
	}

	@Override
    void scaleStep(int division) {
		// A division of 2 with factor 1.5 gives 0.5. A division of 0 or 1 leaves the factor
		// unchanged.
		if (division > 1) {
			this.scaleFactor = this.scaleFactor / 3.0F;
		}
    }	
	
	
	
	@Override
	protected void drawElement(SeriesRenderer renderer, DrawContext dc) {
		if (null != renderer) {
			renderer.drawArea(dc, this.seriesList);
		}
	}

	@Override
	protected void drawSeries(DrawContext dc) {
		int dataRenderer;
		if (this.enabled) {
			// Checked only when assertions are enabled.
			assert dc != null;
			if (null != this.seriesList) {
				int numSeries = this.seriesList.size();
				// All backgrounds are drawn before any foreground, from the last series to the
				// first. Each painter gets the whole series list.
				if (this.reverseDraw) {
					int i = numSeries - 1;
					while (i >= 0) {
						ChartSeries seriesElement = this.seriesList.get(i);
						if (null != seriesElement) {
							SeriesRenderer renderer = seriesElement.getRenderer();
							if (null != renderer && renderer instanceof SeriesPainter)
								((SeriesPainter)renderer).drawBackground(dc, this.seriesList);
						}
						--i;
					}
					
					for (int i2 = numSeries - 1; i2 >= 0; i2--) {
						ChartSeries s3 = this.seriesList.get(i2);
						if (null != s3) {
							SeriesRenderer sRenderer = s3.getRenderer();
							
							if (null != sRenderer) {
								if (sRenderer instanceof SeriesPainter) {
									((SeriesPainter) sRenderer).drawForeground(dc, this.seriesList);
								}
							}
						}
					}
				}
				else {
					dataRenderer = 0;
					
					for (int i4 = 0; i4 < numSeries; i4++) {
						ChartSeries s5 = this.seriesList.get(i4);
						if (null != s5) {
							SeriesRenderer sRenderer = s5.getRenderer();
							if (null != sRenderer && sRenderer instanceof SeriesPainter)
								((SeriesPainter)sRenderer).drawBackground(dc, this.seriesList);
						}
					}
	
					if (dataRenderer < numSeries) {
						for (int i6 = 0; i6 < numSeries; i6++) {
							ChartSeries seriesElement = this.seriesList.get(i6);
							if (null != seriesElement) {
								SeriesRenderer dataRenderer2 = seriesElement.getRenderer();
								if (null != dataRenderer2 && dataRenderer2 instanceof SeriesPainter)
									((SeriesPainter)dataRenderer2).drawForeground(dc, this.seriesList);
							}
						}
					}
				}
			}
		}
		else {
			super.drawSeries(dc);
		}
	}
}
