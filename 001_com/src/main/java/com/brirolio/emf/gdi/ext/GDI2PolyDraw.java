/*
 * Replays a list of points, each with a type byte for a move, a line or a Bézier point plus a
 * close-figure bit. Inside a path bracket the points are appended to g2's path. Otherwise each
 * line or curve is drawn at once with g2.paint and the state's current position is advanced to its
 * end. Points are mapped through getX/getY, while the current position is used unmapped.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2PolyDraw extends GDI2Command {
    /**
     * The low bit is the close flag and the other bits give the point kind, so each kind has an
     * even value.
     */
    public static final byte PT_CLOSEFIGURE = 0x01;
    public static final byte PT_LINETO = 0x02;
    public static final byte PT_BEZIERTO = 0x04;
    /**
     * Types are matched with the close-figure bit masked off, so a type such as 0x03 is handled as
     * a line followed by a close.
     */
    public static final byte PT_MOVETO = 0x06;
    Point[] aPoints;
    int[] abTypes;

    public GDI2PolyDraw(Point[] aPoints, int[] abTypes) {
        this.aPoints = aPoints;
        this.abTypes = abTypes;
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        Paint paint = g2.paint;
        Canvas canvas = g2.canvas;
        Point pos = core.getCurrentPosition();
        Path path = g2.getPath();

        if (path != null) {
            // The loop stops at the shorter of the two arrays, so extra points or types are
            // ignored.
            for (int i = 0; i < aPoints.length && i < abTypes.length; ++i) {
                // Masking off the close bit maps 3, 5 and 7 to line, Bézier and move; a type whose
                // other bits match none of these cases is skipped.
                switch (abTypes[i] & ~PT_CLOSEFIGURE) {
                    case PT_MOVETO:
                        path.moveTo(core.getX(aPoints[i].x), core.getY(aPoints[i].y));
                        break;
                    case PT_LINETO:
                        // Only a line that opens an empty path starts from pos, read once before
                        // the loop; later lines continue from the previous point.
                        if (path.isEmpty())
                            path.moveTo(pos.x, pos.y);
                        path.lineTo(core.getX(aPoints[i].x), core.getY(aPoints[i].y));
                        break;
                    case PT_BEZIERTO:
                        // A Bézier needs this point and the next two. If fewer remain, this point
                        // is skipped and the loop goes on with the next one.
                        if (i + 2 >= aPoints.length)
                            break;
                        if (path.isEmpty())
                            path.moveTo(pos.x, pos.y);
                        path.cubicTo(core.getX(aPoints[i].x), core.getY(aPoints[i].y), core.getX(aPoints[i + 1].x), core.getY(aPoints[i + 1].y),
                                core.getX(aPoints[i + 2].x), core.getY(aPoints[i + 2].y));
                        // Skips the two points already used; the loop's ++i then moves past the
                        // curve.
                        i += 2;
                        break;
                    case PT_CLOSEFIGURE:
                        path.close();
                        break;
                }
                // After a Bézier, i points at the curve's end point, so that point's close bit
                // closes the figure. For example, types move, bez, bez, bez|close give one curve
                // and then a close.
                if (i < abTypes.length && (abTypes[i] & PT_CLOSEFIGURE) != 0)
                    path.close();
            }
        } else
            for (int i = 0; i < aPoints.length && i < abTypes.length; ++i)
                switch (abTypes[i] & ~PT_CLOSEFIGURE) {
                    case PT_MOVETO:
                        // Outside a bracket a move only updates the current position, storing
                        // already mapped coordinates.
                        core.moveTo(core.getX(aPoints[i].x), core.getY(aPoints[i].y));
                        break;
                    case PT_LINETO:
                        // The position is reread for each line, so consecutive lines chain from
                        // one to the next; the close bit is not acted on in this branch.
                        pos = core.getCurrentPosition();
                        canvas.drawLine(pos.x, pos.y, core.getX(aPoints[i].x), core.getY(aPoints[i].y), paint);
                        core.moveTo(core.getX(aPoints[i].x), core.getY(aPoints[i].y));
                        break;
                    case PT_BEZIERTO:
                        if (i + 2 >= aPoints.length)
                            break;
                        // Each bezier is drawn on its own as a separate path starting at the
                        // current position, which is kept in device units.
                        pos = core.getCurrentPosition();
                        Path path1 = new Path();
                        path1.moveTo(pos.x, pos.y);
                        path1.cubicTo(core.getX(aPoints[i].x), core.getY(aPoints[i].y), core.getX(aPoints[i + 1].x), core.getY(aPoints[i + 1].y),
                                core.getX(aPoints[i + 2].x), core.getY(aPoints[i + 2].y));
                        core.moveTo(core.getX(aPoints[i + 2].x), core.getY(aPoints[i + 2].y));
                        i += 2;
                        canvas.drawPath(path1, paint);
                        break;
                    case PT_CLOSEFIGURE:
                        break;
                }
    }
}
