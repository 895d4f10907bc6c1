/*
 * Draws text like its parent but first applies the record's rectangle: option bit 2 fills it with
 * the background colour and bit 4 clips the text to it. The canvas is saved and restored around
 * the call so these clips do not carry over to later commands.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Rect;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.awt.Rectangle;

class GDI2ExtTextOut extends GDI2TextOut {
    int options;
    int x1, y1, x2, y2;

    public GDI2ExtTextOut(int x, int y, String text, int options, int x1, int y1, int x2,
                          int y2) {
        super(x, y, text);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.options = options;
    }

    public void paint(Graphics2D g2, GDI2State state) {
        Rect oldClip = g2.getClip();
        int saveCount = g2.canvas.save();
        if (options != 0) {
            Rectangle r = GDI2Rectangle.getScaledRectangle(x1, y1, x2, y2, state);
            // opaque: fill the rectangle with the background color
            if ((options & 2) != 0) {
                // drawColor fills the whole clip, hence the clip comes first. That clip also stays
                // for the text, even without bit 4.
                g2.canvas.clipRect(r.convertToRect());
                g2.canvas.drawColor(state.getBKColor());
            }
            // clipped: restrict the text to the rectangle
            if ((options & 4) != 0)
                g2.canvas.clipRect(r.convertToRect());
        }
        super.paint(g2, state);
        g2.canvas.restoreToCount(saveCount);
    }
}
