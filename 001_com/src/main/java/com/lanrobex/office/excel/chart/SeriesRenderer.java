/*
 * Base renderer for one chart series: it holds the series, axis, color and stroke settings given
 * through its setters, and supplies no-op draw methods for subclasses to override. Its helpers
 * compute stacking values at one x position from the ordered list of all series. They give plain
 * sums up to or below a series, percent shares of the absolute total, and whether a series is the
 * outermost one of its sign. The list order defines the stacking order, and each helper finds the
 * target series by reference.
 */
package com.lanrobex.office.excel.chart;

import android.graphics.Color;

import java.util.ArrayList;

public class SeriesRenderer {
	protected boolean visible = false;
	protected int color = Color.BLACK;
	protected float strokeWidth = 1.0f;
	protected ChartSeries series = null;
	protected AxisBase axis = null;
	
	protected float depth = 0;
	protected float shift = 0;
	protected float gap = 0;
	
	public void setColor(int color) {
		this.color = color;
	}
	
	public void setStrokeWidth(float width) {
		this.strokeWidth = width;
	}
	
	/**
	 * The list-taking variants need every series in stacking order so the helpers can find what
	 * lies beneath this one.
	 */
	public void drawArea(DrawContext dc, ArrayList<ChartSeries> allSeries){}
	public void drawStacked(DrawContext dc, ArrayList<ChartSeries> allSeries){}
	public void draw(DrawContext dc){}
	
	// Sum of the values of all series up to and including the given one
	protected double sumUpTo(double xpos, ArrayList<ChartSeries> allSeries, ChartSeries series) {
		// Adds values in list order and stops after the target; null entries are skipped, and if
		// the target is absent the total of all series is returned.
		double sum = 0;
		if (allSeries != null) {
			int size = allSeries.size();
			int i = 0;
			for (i = 0; i < size; ++i) {
				ChartSeries serie = allSeries.get(i);
				if (serie != null)
					sum += serie.getPointValue(xpos);
				
				if (serie == series) {
					return sum;
				}
			}
		}
		return sum;
	}
	
	// Share in percent of the series up to and including the given one in the absolute total
	protected double percentUpTo(double xpos, ArrayList<ChartSeries> allSeries, ChartSeries series) {
		// Signed values up to the target are divided by the sum of the absolute values of all
		// series: for values 2, 3 and -5 with the second as target, 5 * 100 / 10 gives 50. Without
		// a list the result is 0.
		double sum = 0;
		double sum2 = 0;
		
		if (allSeries != null) {
			int size = allSeries.size();
			int i = 0;
			double val = 0;
			boolean over = false;
			for (i = 0; i < size; ++i) {
				ChartSeries serie = allSeries.get(i);
				if (serie != null) {
					val = serie.getPointValue(xpos);
					if (! over) {
						sum += val;
					}					
					if (val < 0)
						val = -val;
					sum2 += val;
				}
				if (serie == series) {
					// Set after adding, so the target's own value counts.
					over = true;
				}
			}
			sum = sum * (100);
			return sum / sum2;
		}
		return sum;
	}

	// Share in percent of the series below the given one in the absolute total
	protected double percentOf(double xpos, ArrayList<ChartSeries> allSeries, ChartSeries series) {
		double sum = 0;
		double sum2 = 0;

		if (allSeries != null) {
			int size = allSeries.size();
			int i = 0;
			double val = 0;
			boolean over = false;
			
			for (i = 0; i < size; ++i) {
				ChartSeries serie = allSeries.get(i);
				// Set before adding, so the target's own value is left out: the example 2, 3, -5
				// gives 2 * 100 / 10 = 20.
				if (serie == series)
					over = true;
				
				if (serie != null) {
					val = serie.getPointValue(xpos);
					if (! over) {
						sum += val;
					}
					if (val < 0)
						val = -val;
					sum2 += val;
				}
			}
			sum = sum * (100);
			return sum / sum2;
		}

		return sum;
	}
	
	// Sum of the values of all series below the given one
	protected double sumBelow(double xpos, ArrayList<ChartSeries> allSeries, ChartSeries series) {
		double sum = 0;
		if (allSeries != null) {
			int size = allSeries.size();
			int i = 0;
			double val = 0;
			for (i = 0; i < size; ++i) {
				ChartSeries serie = allSeries.get(i);
				// Checked before adding, so the target is excluded; null entries count as 0.
				if (serie == series) {
					return sum;
				}
				if (serie != null)
					val = serie.getPointValue(xpos);
				else
					val = 0;
				
				sum += val;
			}
		}
		return sum;
	}
	
	// Whether the series is the last one with a value of the same sign at this position
	protected boolean isTop(double xpos, ArrayList<ChartSeries> allSeries, ChartSeries series) {
		// The last series in list order whose value has the same sign as the target's wins; for 2,
		// -1, 3 only the third is top among the positives. Series without a point at xpos are
		// ignored, and a target without one is never top.
		ChartSeries top_positive = null;
		ChartSeries top_negative = null;
		if (allSeries != null) {
			int size = allSeries.size();
			int i = 0;
			if (! series.isPointSet(xpos)){
				return false;
			}
				
			double val0 = series.getPointValue(xpos);
			for (i = 0; i < size; ++i) {
				ChartSeries serie = allSeries.get(i);
				if (serie == null || ! serie.isPointSet(xpos)) {
					continue;
				}
				double val = serie.getPointValue(xpos);
				// Zero counts as positive here.
				if (val0 >= 0 && val >= 0) {
					top_positive = serie;
				}
				if (val0 < 0 && val < 0) {
					top_negative = serie;
				}
			}	
			if (top_positive == series)
				return true;
			if (top_negative == series)
				return true;
			return false;
		}
		return false;
	}
	
	public boolean isStacked() {
		return false;
	}
	
	public float getWidth() {
		return 5;
	}

	public void setSeries(ChartSeries series) {
		this.series = series;
	}

	public void setAxis(AxisBase axis) {
		this.axis = axis;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setDepth(float f) {
		depth = f;
	}

	public void setShift(float f) {
		shift = f;
	}

	public void setGap(float gap) {
		this.gap = gap;
	}	
}
