/*
 * Holds a polygon as parallel x and y int arrays with a point count, and turns it into a closed
 * Android Path. addPoint grows the arrays as points are appended. draw uses the stored coordinates
 * as they are, while generatePath first maps each point through GDI2State's getX and getY, so
 * callers pick the variant that matches their coordinate space.
 */
package com.brirolio.wmf.wmfviewer.awt;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

import com.brirolio.wmf.wmfviewer.gdi.GDI2State;

public class Polygon extends Shape {
	/**
	 * Only the first npoints entries of xpoints and ypoints are points; the rest is spare
	 * capacity.
	 */
	public int npoints;
	public int xpoints[];
	public int ypoints[];
    private static final int MIN_LENGTH = 4;

    /**
     * Keeps the given arrays themselves, so later changes by the caller show up here; points must
     * not exceed either array's length.
     */
    public Polygon(int []x, int []y, int points) {
        xpoints = x;
        ypoints = y;
        npoints = points;
    }

	/**
	 * Starts with no points and room for MIN_LENGTH of them.
	 */
	public Polygon() {
		xpoints = new int[MIN_LENGTH];
		ypoints = new int[MIN_LENGTH];
	}

    public void addPoint(int x, int y) {
        // Grows when either array is full. The new length is double the count, raised to at least
        // MIN_LENGTH and rounded down to a power of two: 4 points give 8, and 6 points give 12,
        // which rounds down to 8.
        if (npoints >= xpoints.length || npoints >= ypoints.length) {
            int newLength = npoints * 2; // Make twice longer than current length
            if (newLength < MIN_LENGTH) {
                newLength = MIN_LENGTH;
            } else if ((newLength & (newLength - 1)) != 0) {
                newLength = Integer.highestOneBit(newLength);
            }

            int[] orixPoints = xpoints;
            int[] oriyPoints = ypoints;

            xpoints = new int[newLength];
            ypoints = new int[newLength];
            // Old contents go to the front of the new arrays, and the new point is then written at
            // index npoints.
            System.arraycopy(orixPoints, 0, xpoints, 0, orixPoints.length);
            System.arraycopy(oriyPoints, 0, ypoints, 0, oriyPoints.length);
        }

        xpoints[npoints] = x;
        ypoints[npoints] = y;
        npoints++;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Point 0 is read unconditionally, so each array needs at least one element; close() joins
        // the last point back to the first.
        Path p = new Path();
        p.moveTo(xpoints[0], ypoints[0]);
        for (int i = 1; i < npoints; i++) {
            p.lineTo(xpoints[i], ypoints[i]);
        }
        p.close();

        canvas.drawPath(p, paint);
    }

    public Path generatePath(GDI2State gs) {
        Path path = new Path();
        // Same outline as draw, but each coordinate goes through the state's mapping, so the path
        // is in device space.
        path.moveTo(gs.getX(xpoints[0]), gs.getY(ypoints[0]));
        for (int i = 1; i < npoints; i++) {
            path.lineTo(gs.getX(xpoints[i]), gs.getY(ypoints[i]));
        }
        path.close();
        return path;
    }
}
