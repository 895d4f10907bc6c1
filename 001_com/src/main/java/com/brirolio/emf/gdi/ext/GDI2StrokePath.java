package com.brirolio.emf.gdi.ext;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

/**
 * GDI+ Paint API helper function of drawPath.It used to complete drawing path.
 *
 */
public class GDI2StrokePath extends GDI2Command {

    Rect bounds;

    public GDI2StrokePath(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public void paint(Graphics2D graphics, GDI2State deviceState) {
        // When no path is pending the record draws nothing and leaves the canvas and paint
        // untouched.
        Path p = graphics.getPath();
        if (p == null) {
            return;
        }

        // The save here is matched by the restore below, so the clip to bounds applies only to
        // this stroke.
        graphics.canvas.save();
        graphics.canvas.clipRect(bounds);

        // outline the path, then restore the previous paint style
        Paint.Style oldstyle = graphics.paint.getStyle();
        graphics.paint.setStyle(Paint.Style.STROKE);

        graphics.drawPath(p);

        graphics.paint.setStyle(oldstyle);

        graphics.canvas.restore();
        // Clearing the path after stroking keeps a later stroke or fill record from drawing it
        // again.
        graphics.setPath(null);

    }
}
