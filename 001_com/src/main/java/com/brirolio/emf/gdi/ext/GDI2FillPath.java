/*
 * Fills the path built since the bracket opened, using the brush and clipping to the record's
 * bounds. It then clears g2's path so that later commands draw directly again; with no path set it
 * does nothing.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2FillPath extends GDI2Command {
    Rect bounds;

    public GDI2FillPath(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        Path path = g2.getPath();

        if (path != null) {
            g2.canvas.save();
            // The clip is undone by the restore below, so it affects only this fill.
            g2.canvas.clipRect(bounds);
            Paint.Style style = g2.brush.getStyle();
            // The brush style is forced to FILL for this draw and put back afterwards;
            // anti-aliasing is switched on and left on.
            g2.brush.setStyle(Paint.Style.FILL);
            g2.brush.setAntiAlias(true);
            g2.canvas.drawPath(path, g2.brush);
            g2.brush.setStyle(style);
            g2.canvas.restore();
            g2.setPath(null);
        }
    }
}
