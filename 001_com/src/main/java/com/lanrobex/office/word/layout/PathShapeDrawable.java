/*
 * Draws a shape's geometry as scaled paths, filled with paints built from the shape's fill and
 * stroked with its line style. The constructor allocates the reused paint, Path and rectangle,
 * sizes the geometry to the shape's scaled width and height, which drawPath later reads as its
 * target size, and then builds the fill and stroke paints for that same size. draw converts each
 * path's commands into the shared Path and paints it inside a saved canvas state.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.FillColorFilters;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.PathCommand;
import com.lanrobex.office.word.geometry.QuadBezToCommand;
import com.lanrobex.office.word.geometry.RectArcToCommand;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PathShapeDrawable extends AbstractShapeDrawable {

	private Paint strokePaint;
	private Path outlinePath;
	/**
	 * Filled by FillPainter in the constructor; each paint is drawn over the same path in list
	 * order.
	 */
	private List<Paint> fillPaints;
	private RectF bounds;

	public PathShapeDrawable(Shape shape, DocumentModel document, ImageLoader imageLoader, ScaleProvider scaleProvider,
			boolean hires, float width, float height) {
		super(shape, document, imageLoader, scaleProvider, hires, width, height);
		// initFields runs first because the later steps fill the list and the stroke paint it
		// creates.
		initFields();
		initGeometry();
		initFills();
		initStroke();
	}

	private void initFields() {
		strokePaint = new Paint();
		fillPaints = new ArrayList<Paint>();
		outlinePath = new Path();
		bounds = new RectF();
	}

	private void initGeometry() {
		// Sets the size that drawPath scales path coordinates to, so path units map onto the drawn
		// size.
		shape.getGeometry().setSize(shape.getWidth() * getScaleX2(),  shape.getHeight() * getScaleY2());
	}

	private void initFills() {
		FillPainter fillPainter = new FillPainter();
		// Paints are built for the scaled shape size and the colour scheme of theme 0.
		fillPainter.addPaints(fillPaints, shape.getFill(), layout.getTheme(0).getColorScheme(), layout, view, (float) (shape.getWidth()
				* getScaleX2()), (float) (shape.getHeight() * getScaleY2()));
	}

	private void initStroke() {
		strokePaint.reset();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0xFF000000);
		LinePainter linePainter = new LinePainter();
		linePainter.applyLineStyle(strokePaint, shape.getLine(), layout.getTheme(0).getColorScheme(), layout, view, (float) (shape.getWidth()
				* getScaleX2()), (float) (shape.getHeight() * getScaleY2()));
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		// The save is matched by a restore on both exits, so the caller's canvas state comes back
		// whether or not any path is drawn.
		canvas.save();
		super.draw(canvas);
		
		List<CommonPath> paths = shape.getGeometry().buildPaths();
		
		if ( paths == null || paths.isEmpty() ) {
			canvas.restore();
			return;
		}
		
		for ( CommonPath path : paths )
			drawPath(path, canvas);
		canvas.restore();
	}
	
	private void drawPath(CommonPath path, Canvas canvas) {
		// set up the path from the custom geometry
		outlinePath.reset();

		List<PathCommand> commands = path.getCommands();

		// perform conversion to OOXML specific device space
		double rw = shape.getGeometry().getWidth();
		double rh = shape.getGeometry().getHeight();

		// Without a path size the geometry size is used, so that axis keeps scale 1.
		double dw = (path.getWidth() == null) ? rw : path.getWidth();
		double dh = (path.getHeight() == null) ? rh : path.getHeight();

		// Geometry height 300 over path height 600 gives sy 0.5, so y 400 becomes 200; a zero path
		// size gives infinity or NaN, reset to 1 below.
		double sx = rw / dw;
		double sy = rh / dh;

		if (Double.isNaN(sx) || Double.isInfinite(sx)) {
			sx = 1.0;
		}
		if (Double.isNaN(sy) || Double.isInfinite(sy)) {
			sy = 1.0;
		}

		// lx and ly track the pen in scaled units for ArcToCommand; sx0 and sy0 remember the
		// subpath start while first is true.
		double lx = 0.0;
		double ly = 0.0;
		double sx0 = 0.0;
		double sy0 = 0.0;
		boolean first = true;
		for (int i = 0; i < commands.size(); ++i) {
			PathCommand cmd = commands.get(i);
			if (cmd instanceof CloseCommand) {
				outlinePath.close();
				// After a close the pen is back at the subpath start and the next point opens a
				// new subpath.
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
				double rx = aa.getXR() * sx;
				double ry = aa.getYR() * sy;
				double rw0 = aa.getWR() * sx;
				double rh0 = aa.getHR() * sy;
				// Angles divided by 60000 are in degrees, as arcTo expects; the oval rectangle is
				// given directly and scaled per axis.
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
				// For stAng 90 and swAng 90 the end angle 180 gives cos -1 and sin 0, so the pen
				// stops at (rx, ry + rh0/2).
				lx = rx + rw0 / 2.0 + (rw0 / 2.0) * Math.cos(endRad);
				ly = ry + rh0 / 2.0 + (rh0 / 2.0) * Math.sin(endRad);
			} else if (cmd instanceof ArcToCommand) {
				ArcToCommand aa = (ArcToCommand) cmd;

				// rw0 and rh0 act as radii; with no centre given, the ellipse is placed so it
				// passes through the current pen point at the start angle.
				double rw0 = aa.getWR() * sx;
				double rh0 = aa.getHR() * sy;
				double stAng = aa.getStAng() / 60000.0;
				double swAng = aa.getSwAng() / 60000.0;
				// Direction is saved before the sweep is rebuilt from atan2 values, which lie
				// within plus or minus 180 degrees and lose it.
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

				if (sx != sy) {
					// Unequal scales re-map the angles: sx 1 and sy 2 double the sine, so 45
					// degrees becomes about 63.43.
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
				// Equal radii 5 and stAng 90 give tgAngRad of 90 degrees, so the centre is 5 units
				// above the pen, at (lx, ly - 5).
				double rx = lx - rw0 * Math.cos(tgAngRad);
				double ry = ly - rh0 * Math.sin(tgAngRad);

				bounds.set((float) (rx - rw0), (float) (ry - rh0), (float) (rx + rw0), (float) (ry + rh0));

				double stAngTGdeg = Math.toDegrees(Math.atan2(rw0 * stAngSin, stAngCos * rh0));
				double swAngTGdeg = Math.toDegrees(Math.atan2(rw0 * endAngSin, endAngCos * rh0)) - stAngTGdeg;

				// clamp to the range [-359.985, 359.985]
				if (sweepPos) {
					// For swAng 270 from 0 the raw sweep is -90 and is moved up one turn to 270; a
					// full turn reads as 0, becomes 360 and then hits the cap.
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

		// draw the path with fill colors; for a group fill the last paint
		// covers the whole geometry bounds
		if (path.getFill() != CommonPath.Fill.None && fillPaints != null && fillPaints.size() > 0) {
			
			// Each fill paint draws in order; the fill-mode colour filter goes only on a paint
			// without one and is removed after it draws.
			for (int j=0; j!=fillPaints.size(); j++) {
				
				Paint fillPaint = fillPaints.get(j);
				ColorFilter cf = fillPaint.getColorFilter();
	
				ColorFilter fcf = FillColorFilters.INSTANCE.getColorFilter(path.getFill());
				if (cf == null && fcf != null) {
					fillPaint.setColorFilter(fcf);
				}
				// With two paints under a group fill, the first fills the outline and the second
				// fills the rectangle from (0, 0) to (rw, rh).
				if (FillProperty.GroupFill.class.isInstance(shape.getFill())) {
					if (j == (fillPaints.size() - 1)) {
						Path fullClipPath = new Path();
						fullClipPath.addRect(new RectF(0, 0, (float) rw, (float) rh), Path.Direction.CW);
						canvas.drawPath(fullClipPath, fillPaint);
					} else {
						canvas.drawPath(outlinePath, fillPaint);
					}
				} else {
						canvas.drawPath(outlinePath, fillPaint);
				}				
				fillPaint.setColorFilter(cf);
			}
		}

		// draw the path with stroke
		if (path.isStroke() && strokePaint != null) {
			// The stroke comes last, over all fills.
			canvas.drawPath(outlinePath, strokePaint);
		}
	}

}
