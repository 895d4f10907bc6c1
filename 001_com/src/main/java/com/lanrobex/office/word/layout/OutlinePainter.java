/*
 * Draws every path a Geometry builds, filled with one fixed colour and outlined with a thin
 * stroke. The constructor only allocates the paints, the Path and the oval rectangle; draw resets
 * both paints and hands each CommonPath to drawPath, which refills the one shared Path from the
 * path's commands, scaled to the geometry's size, and paints it. These objects are fields reused
 * by every call.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.FillColorFilters;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.PathCommand;
import com.lanrobex.office.word.geometry.QuadBezToCommand;
import com.lanrobex.office.word.geometry.RectArcToCommand;

import java.util.List;

public class OutlinePainter extends LayoutObject {
	
	private Paint strokePaint;
	private Paint fillPaint;
	/**
	 * Cleared and rebuilt for each CommonPath; that path's fill and its stroke are both painted
	 * from it.
	 */
	private Path outlinePath;
	private RectF bounds;
	
	/**
	 * Gives both the paths and the width and height their coordinates are scaled to.
	 */
	private Geometry geometry;
	public static final int FILL_COLOR = Color.rgb(0x3F, 0xB9, 0xFF);
	
	
	public OutlinePainter(Geometry geometry) {
		this.geometry = geometry;
		initPaints();
	}
	
	
	private void initPaints() {
		strokePaint = new Paint();
		fillPaint = new Paint();
		outlinePath = new Path();
		bounds = new RectF();
	}
	
	
	private void initFillPaint() {
		fillPaint.reset();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(FILL_COLOR);
		fillPaint.setAlpha(0xFF);
	}
	
	
	private void initStrokePaint() {
		strokePaint.reset();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2.0f);
		strokePaint.setColor(0xFF000000);
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		List<CommonPath> paths = geometry.buildPaths();
		
		if ( paths == null || paths.isEmpty() )
			return;
		
		initFillPaint();
		initStrokePaint();

		for (CommonPath path : paths)
			drawPath(path, canvas);
	}

	private void drawPath(CommonPath path, Canvas canvas) {
		// set up the path from the custom geometry
		outlinePath.reset();

		List<PathCommand> commands = path.getCommands();

		// perform conversion to OOXML specific device space
		double rw = geometry.getWidth();
		double rh = geometry.getHeight();

		// A path without its own width or height takes the geometry's, so that axis gets scale 1.
		double dw = (path.getWidth() == null) ? rw : path.getWidth();
		double dh = (path.getHeight() == null) ? rh : path.getHeight();

		// Scale from path units to geometry units: geometry width 200 over path width 100 gives sx
		// 2, so a point at x 50 lands at 100.
		double sx = rw / dw;
		double sy = rh / dh;

		// A zero path size gives infinity, or NaN if the geometry size is also zero; either falls
		// back to scale 1.
		if (Double.isNaN(sx) || Double.isInfinite(sx)) {
			sx = 1.0;
		}
		if (Double.isNaN(sy) || Double.isInfinite(sy)) {
			sy = 1.0;
		}

		// Pen position in scaled units, which ArcToCommand builds its ellipse from; sx0 and sy0
		// hold the current subpath's first point, recorded while first is true.
		double lx = 0.0;
		double ly = 0.0;
		double sx0 = 0.0;
		double sy0 = 0.0;
		boolean first = true;
		for (int i = 0; i < commands.size(); ++i) {
			PathCommand cmd = commands.get(i);
			if (cmd instanceof CloseCommand) {
				outlinePath.close();
				// Closing returns the pen to the subpath's first point, and the next drawn point
				// starts a new subpath.
				lx = sx0;
				ly = sy0;
				first = true;
			} else if (cmd instanceof MoveTo) {
				MoveTo mt = (MoveTo) cmd;

				lx = mt.getX() * sx;
				ly = mt.getY() * sy;

				if (first) {
					first = false;
					sx0 = lx;
					sy0 = ly;
				}

				outlinePath.moveTo((float) lx, (float) ly);
			} else if (cmd instanceof LineTo) {
				LineTo lt = (LineTo) cmd;

				lx = lt.getX() * sx;
				ly = lt.getY() * sy;

				if (first) {
					first = false;
					sx0 = lx;
					sy0 = ly;
				}

				outlinePath.lineTo((float) lx, (float) ly);
			} else if (cmd instanceof RectArcToCommand) {
				RectArcToCommand aa = (RectArcToCommand) cmd;
				// The rectangle comes straight from the command, scaled per axis; angles divided
				// by 60000 give degrees, the unit arcTo takes.
				double rx = aa.getXR() * sx;
				double ry = aa.getYR() * sy;
				double rw0 = aa.getWR() * sx;
				double rh0 = aa.getHR() * sy;
				double stAng = aa.getStAng() / 60000.0;
				double swAng = aa.getSwAng() / 60000.0;

				// clamp to the range [-359.985, 359.985]
				if (swAng >= 0.0) {
					swAng = Math.min(swAng, 359.985);
				} else if (swAng < 0.0) {
					swAng = Math.max(swAng, -359.985);
				}

				bounds.set((float) rx, (float) ry, (float) (rx + rw0), (float) (ry + rh0));

				outlinePath.arcTo(bounds, (float) stAng, (float) swAng);

				double endRad = Math.toRadians(stAng + swAng);
				// End point on the oval: stAng 0 and swAng 90 give cos 0 and sin 1, so the pen
				// moves to the middle of the bottom edge, (rx + rw0/2, ry + rh0).
				lx = rx + rw0 / 2.0 + (rw0 / 2.0) * Math.cos(endRad);
				ly = ry + rh0 / 2.0 + (rh0 / 2.0) * Math.sin(endRad);
			} else if (cmd instanceof ArcToCommand) {
				ArcToCommand aa = (ArcToCommand) cmd;

				// Only the radii are given; the ellipse's centre is derived from the current pen
				// point, which is taken as the arc's start.
				double rw0 = aa.getWR() * sx;
				double rh0 = aa.getHR() * sy;
				double stAng = aa.getStAng() / 60000.0;
				double swAng = aa.getSwAng() / 60000.0;
				// The sweep direction is kept now because the sweep is recomputed below from atan2
				// results, which lose it.
				boolean sweepPos = swAng >= 0.0;

				// apply transform to stAng and (stAng + swAng)
				// to get the correct ellipse size. After transform
				// we can just do regular non-transformed arc drawing
				double stAngRad = Math.toRadians(stAng);
				double endAngRad = Math.toRadians(stAng + swAng);

				double stAngSin = Math.sin(stAngRad);
				double stAngCos = Math.cos(stAngRad);
				double endAngSin = Math.sin(endAngRad);
				double endAngCos = Math.cos(endAngRad);

				// Unequal scales change the angles: with sx 2 and sy 1 a 45-degree angle has its
				// sine halved, and atan2 turns it into about 26.57 degrees.
				if (sx != sy) {
					stAngSin *= (sy / sx);
					endAngSin *= (sy / sx);

					double stAngAdjRad = Math.atan2(stAngSin, stAngCos);
					double endAngAdjRad = Math.atan2(endAngSin, endAngCos);
					stAngSin = Math.sin(stAngAdjRad);
					stAngCos = Math.cos(stAngAdjRad);
					endAngSin = Math.sin(endAngAdjRad);
					endAngCos = Math.cos(endAngAdjRad);
				}

				// previous point [lx, ly] is the ellipse starting point non-
				// transfomed coordinates and is at angle stAngTg within the
				// transformed ellipse. Find the center of the ellipse
				// [rx,ry]
				double tgAngRad = Math.atan2(rw0 * stAngSin, rh0 * stAngCos);
				// With equal radii 10 and stAng 0, tgAngRad is 0, so the centre sits 10 units left
				// of the pen, at (lx - 10, ly).
				double rx = lx - rw0 * Math.cos(tgAngRad);
				double ry = ly - rh0 * Math.sin(tgAngRad);

				bounds.set((float) (rx - rw0), (float) (ry - rh0), (float) (rx + rw0), (float) (ry + rh0));

				double stAngTGdeg = Math.toDegrees(Math.atan2(rw0 * stAngSin, stAngCos * rh0));
				double swAngTGdeg = Math.toDegrees(Math.atan2(rw0 * endAngSin, endAngCos * rh0)) - stAngTGdeg;
				
				// clamp to the range [-359.985, 359.985]
				if (sweepPos) {
					// atan2 wraps at 180 degrees: swAng 270 from 0 gives a raw sweep of -90, and
					// adding 360 restores 270; a full turn reads as 0, becomes 360 and is capped
					// at 359.985.
					if (swAngTGdeg < 0 || (swAngTGdeg == 0 && swAng != 0.0)) {
						swAngTGdeg = Math.min(swAngTGdeg + 360.0, 359.985);
					} else {
						swAngTGdeg = Math.min(swAngTGdeg, 359.985);
					}
				} else {
					if (swAngTGdeg >= 0) {
						swAngTGdeg -= 360.0;
					}
					swAngTGdeg = Math.max(swAngTGdeg, -359.985);
				}
				
				outlinePath.arcTo(bounds, (float) stAngTGdeg, (float) swAngTGdeg);
				
				// compute end point
				tgAngRad = Math.atan2(rw0 * endAngSin, rh0 * endAngCos);
				lx = rx + rw0 * Math.cos(tgAngRad);
				ly = ry + rh0 * Math.sin(tgAngRad);
				
				if (first) {
					first = false;
					sx0 = lx;
					sy0 = ly;
				}
			} else if (cmd instanceof QuadBezToCommand) {
				QuadBezToCommand q = (QuadBezToCommand) cmd;

				lx = q.getX2() * sx;
				ly = q.getY2() * sy;

				outlinePath.quadTo((float) (q.getX1() * sx), (float) (q.getY1() * sy), (float) lx, (float) ly);

				if (first) {
					first = false;
					sx0 = lx;
					sy0 = ly;
				}
			} else if (cmd instanceof CubicBezToCommand) {
				CubicBezToCommand c = (CubicBezToCommand) cmd;

				lx = c.getX3() * sx;
				ly = c.getY3() * sy;

				outlinePath.cubicTo((float) (c.getX1() * sx), (float) (c.getY1() * sy), (float) (c.getX2() * sx), (float) (c.getY2() * sy),
						(float) lx, (float) ly);

				if (first) {
					first = false;
					sx0 = lx;
					sy0 = ly;
				}
			}
		}
		
		// draw the path with fill colors
		if (path.getFill() != CommonPath.Fill.None) {
			ColorFilter cf = fillPaint.getColorFilter();

			// A colour filter for the path's fill mode is set only when the paint has none, and
			// the previous filter is put back after painting.
			ColorFilter fcf = FillColorFilters.INSTANCE.getColorFilter(path.getFill());
			if (cf == null && fcf != null) {
				fillPaint.setColorFilter(fcf);
			}

			canvas.drawPath(outlinePath, fillPaint);
			
			fillPaint.setColorFilter(cf);
		}
		
		// draw the path with stroke
		if (path.isStroke() && strokePaint != null) {
			canvas.drawPath(outlinePath, strokePaint);
		}
	}
	
	
}
