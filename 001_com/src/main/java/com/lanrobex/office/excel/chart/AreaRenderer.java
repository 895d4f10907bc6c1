/*
 * Fills a series as area polygons on an axis, in three modes: plain against the axis baseline,
 * stacked on the series listed before it, and stacked as a share of the absolute total. Each mode
 * walks x from the axis minimum to the axis maximum in stepX increments. It keeps the previous set
 * point in the s* variables and fills one quadrilateral for each pair of consecutive set points.
 * An x where the series has no point clears within_distance, so no band is drawn across the gap.
 * The stacking heights come from the sum and percent helpers inherited from SeriesRenderer.
 */
package com.lanrobex.office.excel.chart;

import android.graphics.Path;

import java.util.ArrayList;

public class AreaRenderer extends SeriesRenderer {
	
	@Override
	public void drawArea(DrawContext dc, ArrayList<ChartSeries> allSeries) {
		// setSeries and setAxis must both have been called; otherwise nothing is drawn.
		if(series == null || axis == null)
			return;
		
		double start = axis.getMinX();
		double end = axis.getMaxX();
		double step = axis.stepX;
		boolean within_distance = false;

		float sx = 0, sy = 0, sBase = 0;
		float ex = 0, ey = 0, eBase = 0;
		double  sv = 0, ev = 0;
		
		dc.setColor(color);
		dc.paint.setStrokeWidth(2);
		Path path = new Path();
		while(start <= end) {
			// A band needs a left edge, so one is drawn only when the previous step also had a
			// point.
			if (within_distance && series.isPointSet(start)) {
				sv = sumUpTo(start, allSeries, series);
				ev = sumBelow(start, allSeries, series);
				ex = (float) (0 + axis.toPixelX(start));
				ey = (float) (axis.toPixelY(sv));
				eBase = (float) (axis.toPixelY(ev));
				
				// band between the previous and the current point, from the series below up to this one
				path.reset();
				path.moveTo(sx, sBase);
				path.lineTo(sx, sy);
				path.lineTo(ex, ey);
				path.lineTo(ex, eBase);
				path.lineTo(sx, sBase);
				
				dc.fillPath(path, color);
			}
			// The current point becomes the left edge for the next step, whether or not a band was
			// just drawn.
			if ( series.isPointSet(start)) {
				sv = sumUpTo(start, allSeries, series);
				ev = sumBelow(start, allSeries, series);
				sx = (float) (0 + axis.toPixelX(start));
				sy = (float) (axis.toPixelY(sv));
				sBase = (float) (axis.toPixelY(ev));
				within_distance = true;
			} else {
				within_distance = false;
			}
			start += step;
		}
	}

	@Override
	public void drawStacked(DrawContext dc, ArrayList<ChartSeries> allSeries) {
		if(series == null || axis == null)
			return;
		
		double start = axis.getMinX();
		double end = axis.getMaxX();
		double step = axis.stepX;
		boolean within_distance = false;

		double sv = 0, ev = 0;
		float sx = 0, sy = 0, sBase = 0;
		float ex = 0, ey = 0, eBase = 0;

		dc.setColor(color);
		dc.paint.setStrokeWidth(2);
		Path path = new Path();
		while(!(start > end)) {
			// The top edge is the percent total up to and including this series, and the bottom
			// edge is the percent of the series before it; with values 2, 3 and -5 and this series
			// second, the band spans 20 to 50.
			if (within_distance && series.isPointSet(start)) {
				ev = percentUpTo(start, allSeries, series);
				sv = percentOf(start, allSeries, series);
				ex = (float) (0 + axis.toPixelX(start));
				ey = (float) (axis.toPixelY(ev));
				eBase = (float) (axis.toPixelY(sv));
				
				path.reset();
				path.moveTo(sx, sBase);
				path.lineTo(sx, sy);
				path.lineTo(ex, ey);
				path.lineTo(ex, eBase);
				path.lineTo(sx, sBase);
				
				
				dc.fillPath(path, color);
			}
			if ( series.isPointSet(start)) {
				ev = percentUpTo(start, allSeries, series);
				sv = percentOf(start, allSeries, series);
				sx = (float) (0 + axis.toPixelX(start));
				sy = (float) (axis.toPixelY(ev));
				sBase = (float) (axis.toPixelY(sv));
				within_distance = true;
			} else {
				within_distance = false;
			}
			
			start += step;
		}
	}

	/**
	 * The width is a twentieth of the plot width, so a 400 px plot gives 20; without an axis it
	 * falls back to 2.
	 */
	@Override
	public float getWidth() {
		float len = 2;
		if (axis != null) {
			len = axis.getPlotRect().width() / 20;
		}
		return len;
	}
	
	@Override
	public void draw(DrawContext dc) {
		if(series == null || axis == null)
			return;
		
		double start = axis.getMinX();
		double end = axis.getMaxX();
		double step = axis.stepX;
		boolean within_distance = false;

		double y;
		float sx = 0, sy = 0;
		float ex = 0, ey = 0;

		dc.setColor(color);
		dc.paint.setStrokeWidth(2);
		Path path = new Path();
		while(start <= end) {
			if (within_distance && series.isPointSet(start)) {
				y = series.getPointValue(start);
				ex = (float) (0 + axis.toPixelX(start));
				ey = (float) (axis.toPixelY(y));
				
				path.reset();
				path.moveTo(sx, sy);
				path.lineTo(ex, ey);
				// The lower edge sits one pixel above the axis baseline.
				path.lineTo(ex, axis.getBaseY() - 1);
				path.lineTo(sx, axis.getBaseY() - 1);
				path.lineTo(sx, sy);
				dc.fillPath(path, color);
			}
			if ( series.isPointSet(start)) {
				y = series.getPointValue(start);
				sx = (float) (0 + axis.toPixelX(start));
				sy = (float) (axis.toPixelY(y));
				within_distance = true;
			} else {
				within_distance = false;
			}
			
			start += step;
		}
	}
}
