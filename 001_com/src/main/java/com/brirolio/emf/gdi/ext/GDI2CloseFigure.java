/*
 * Closes the current contour of the open path bracket, joining its last point back to its first;
 * with no path set it does nothing.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.Path;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2CloseFigure extends GDI2Command {
    @Override
    public void paint(Graphics2D g2, GDI2State core) {
        Path path = g2.getPath();

        if (path != null)
            path.close();
    }
}
