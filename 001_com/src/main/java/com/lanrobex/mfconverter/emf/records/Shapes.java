package com.lanrobex.mfconverter.emf.records;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanrobex.mfconverter.render.RenderContext;

/**
 * What the drawing records share. The current position is kept as the context's current path: a
 * path that only moves to that point, so that a line drawn from it starts there.
 */
final class Shapes {
	private Shapes() {
	}

	static void moveTo(RenderContext rc, float x, float y) {
		Path p = new Path();
		p.moveTo(x, y);
		rc.setCurrentPath(p);
	}

	/** A copy of the current position as a path to draw on, starting at (0, 0) if none is set. */
	static Path fromCurrent(RenderContext rc) {
		Path current = rc.getCurrentPath();
		if (current != null) {
			return new Path(current);
		}
		Path p = new Path();
		p.moveTo(0, 0);
		return p;
	}

	/** Fills a closed figure with the brush and outlines it with the pen, or adds it to the path being recorded. */
	static void fillAndStroke(RenderContext rc, Path p) {
		p.setFillType(rc.getFillType() == null ? Path.FillType.EVEN_ODD : rc.getFillType());
		if (rc.isPathRecording() && rc.getPathAccumulator() != null) {
			rc.addPath(p);
		} else {
			rc.fillPath(new Path(p));
			rc.strokePath(p);
		}
	}

	static void stroke(RenderContext rc, Path p) {
		if (rc.isPathRecording() && rc.getPathAccumulator() != null) {
			rc.addPath(p);
		} else {
			rc.strokePath(p);
		}
	}

	/** The angle, in degrees clockwise from the x axis as Android counts, of a point seen from the oval's centre. */
	static float angle(RectF oval, float x, float y) {
		return (float) Math.toDegrees(Math.atan2(y - oval.centerY(), x - oval.centerX()));
	}

	/** The arc of oval from the radial through start to the one through end, drawn counterclockwise as GDI does. */
	static float sweep(RectF oval, PointF start, PointF end) {
		float a = angle(oval, start.x, start.y);
		float b = angle(oval, end.x, end.y);
		float sweep = b - a;
		if (sweep >= 0) {
			sweep -= 360;
		}
		return sweep;
	}

	/** The point of the oval at the given angle. */
	static PointF onOval(RectF oval, float degrees) {
		double r = Math.toRadians(degrees);
		return new PointF((float) (oval.centerX() + oval.width() / 2 * Math.cos(r)),
				(float) (oval.centerY() + oval.height() / 2 * Math.sin(r)));
	}

	/**
	 * Decodes a device-independent bitmap: its BITMAPINFO followed by its bits, as the blit
	 * records hold them. Returns null when the data is not a bitmap.
	 */
	static Bitmap decodeDib(byte[] infoAndBits, int infoSize) {
		int fileSize = 14 + infoAndBits.length;
		byte[] bmp = new byte[fileSize];
		bmp[0] = 'B';
		bmp[1] = 'M';
		putInt(bmp, 2, fileSize);
		putInt(bmp, 10, 14 + infoSize);
		System.arraycopy(infoAndBits, 0, bmp, 14, infoAndBits.length);
		return BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
	}

	private static void putInt(byte[] b, int at, int v) {
		b[at] = (byte) v;
		b[at + 1] = (byte) (v >> 8);
		b[at + 2] = (byte) (v >> 16);
		b[at + 3] = (byte) (v >> 24);
	}
}
