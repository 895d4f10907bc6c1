/*
 * Base class for one recorded drawing step; paint does nothing, and subclasses override it to
 * replay the step against the graphics and GDI state.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

public class GDI2Command {
    public void paint(Graphics2D graphics2d, GDI2State gdi2state) {
    }
}
