package com.lanrobex.draw.handler.imp;

import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.draw.entity.PathDescriptor;
import com.lanrobex.draw.handler.inter.Handler;

/**
 * What the path command handlers share: the descriptor that keeps the current and start points,
 * and the geometry of lines, curves and arcs.
 */
abstract class PathHandler implements Handler {

	/** Control point distance of a cubic that follows a quarter ellipse. */
	private static final float KAPPA = 0.5522848f;

	protected final PathDescriptor descript;

	PathHandler(PathDescriptor descript) {
		this.descript = descript;
	}

	static float argument(String[] arguments, int i) {
		return Float.parseFloat(arguments[i]);
	}

	void setCurrent(float x, float y) {
		descript.setCurrentX(x);
		descript.setCurrentY(y);
	}

	void moveTo(Path path, float x, float y) {
		path.moveTo(x, y);
		setCurrent(x, y);
		descript.setStartX(x);
		descript.setStartY(y);
	}

	void lineTo(Path path, float x, float y) {
		path.lineTo(x, y);
		setCurrent(x, y);
	}

	/** A cubic whose six values at i are offset by (dx, dy). */
	void cubicTo(Path path, float dx, float dy, String[] a, int i) {
		path.cubicTo(dx + argument(a, i), dy + argument(a, i + 1), dx + argument(a, i + 2), dy + argument(a, i + 3),
				dx + argument(a, i + 4), dy + argument(a, i + 5));
		setCurrent(dx + argument(a, i + 4), dy + argument(a, i + 5));
	}

	void quadrants(Path path, String[] a, int per, boolean alongX) {
		for (int i = 0; i + per <= a.length; i += per, alongX = !alongX) {
			float x0 = descript.getCurrentX(), y0 = descript.getCurrentY();
			float x = argument(a, i), y = argument(a, i + 1);
			if (alongX)
				path.cubicTo(x0 + KAPPA * (x - x0), y0, x, y - KAPPA * (y - y0), x, y);
			else
				path.cubicTo(x0, y0 + KAPPA * (y - y0), x - KAPPA * (x - x0), y, x, y);
			setCurrent(x, y);
		}
	}

	/** Centre x,y, radii w,h, start and sweep angles in 1/65536 degree. */
	void angleEllipse(Path path, String[] a, int i, boolean newPath) {
		float cx = argument(a, i), cy = argument(a, i + 1), rx = argument(a, i + 2), ry = argument(a, i + 3);
		float start = argument(a, i + 4) / 65536f, sweep = argument(a, i + 5) / 65536f;
		arcTo(path, new RectF(cx - rx, cy - ry, cx + rx, cy + ry), start, sweep, newPath);
	}

	/** The box l,t,r,b; the arc runs from the ray through (x1,y1) to the ray through (x2,y2). */
	void arc(Path path, String[] a, int i, boolean newPath, boolean clockwise) {
		RectF oval = new RectF(argument(a, i), argument(a, i + 1), argument(a, i + 2), argument(a, i + 3));
		float start = angle(oval, argument(a, i + 4), argument(a, i + 5));
		float end = angle(oval, argument(a, i + 6), argument(a, i + 7));
		float sweep = clockwise ? end - start : start - end;
		while (sweep <= 0)
			sweep += 360;
		arcTo(path, oval, start, clockwise ? sweep : -sweep, newPath);
	}

	private static float angle(RectF oval, float x, float y) {
		double dx = (x - oval.centerX()) / (oval.width() / 2), dy = (y - oval.centerY()) / (oval.height() / 2);
		return (float) Math.toDegrees(Math.atan2(dy, dx));
	}

	private void arcTo(Path path, RectF oval, float start, float sweep, boolean newPath) {
		path.arcTo(oval, start, sweep, newPath);
		double end = Math.toRadians(start + sweep);
		setCurrent(oval.centerX() + (float) (oval.width() / 2 * Math.cos(end)),
				oval.centerY() + (float) (oval.height() / 2 * Math.sin(end)));
		if (newPath) {
			double s = Math.toRadians(start);
			descript.setStartX(oval.centerX() + (float) (oval.width() / 2 * Math.cos(s)));
			descript.setStartY(oval.centerY() + (float) (oval.height() / 2 * Math.sin(s)));
		}
	}
}
