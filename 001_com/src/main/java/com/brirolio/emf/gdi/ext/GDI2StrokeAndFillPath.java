/*
 * Fills the open path with the brush and then strokes it with the pen paint, both clipped to the
 * record's bounds. It then clears g2's path to end the bracket; with no path set it does nothing.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2StrokeAndFillPath extends GDI2Command {
    Rect bounds;

    public GDI2StrokeAndFillPath(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        Path path = g2.getPath();

        if (path != null) {
            g2.canvas.save();
            g2.canvas.clipRect(bounds);
            Paint.Style style = g2.brush.getStyle();
            g2.brush.setStyle(Paint.Style.FILL);
            g2.canvas.drawPath(path, g2.brush);
            g2.brush.setStyle(style);

            g2.canvas.clipRect(bounds);
            style = g2.paint.getStyle();
            g2.paint.setStyle(Paint.Style.STROKE);
            // Stroking after filling puts the outline on top of the fill. Each paint's style is
            // put back after its draw, and restore undoes the clip.
            g2.canvas.drawPath(path, g2.paint);
            g2.paint.setStyle(style);
            g2.canvas.restore();
            g2.setPath(null);
        }
    }
}
