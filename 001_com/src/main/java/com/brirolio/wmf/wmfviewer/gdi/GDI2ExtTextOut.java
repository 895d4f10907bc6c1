/*
 * Draws text like GDI2TextOut but honours an optional rectangle given by x1, y1, x2 and y2. The
 * options flags decide whether the text is clipped to that rectangle, and bit 2 also fills it with
 * the background colour. Afterwards the canvas is restored, so the clip does not carry into later
 * records.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Rect;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;
import com.brirolio.wmf.wmfviewer.awt.Rectangle;

class GDI2ExtTextOut extends GDI2TextOut {
    int x1;
    int x2;
    int y1;
    int y2;
    int options;

    public GDI2ExtTextOut(int x, int y, String text, int options, int x1, int y1, int x2, int y2) {
        super(x, y, text);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.options = options;
    }

    @Override
    public void paint(Graphics2D graphics, GDI2State gdi2state) {
        // Canvas state saved before any narrowing, so the clip can be restored after the text.
        Rect old = graphics.getClip();
        int saveCount = graphics.canvas.save();
        Rectangle rectangle;
        // With options 0 the rectangle is ignored and the text is drawn unclipped; otherwise the
        // rectangle is first mapped to device coordinates through the state.
        if (options != 0) {
            rectangle = GDI2Rectangle.getScaledRectangle(x1, y1, x2, y2, gdi2state);
            // Bit 2 clips and fills, and bit 4 only clips. Options 6 sets both, which clips twice
            // to the same rectangle and leaves the clip unchanged.
            if ((options & 2) != 0) {
                // clip rect, then fill it with background color
                graphics.canvas.clipRect(rectangle.convertToRect());
                graphics.canvas.drawColor(gdi2state.getBKColor());
            }
            if ((options & 4) != 0) {
                graphics.canvas.clipRect(rectangle.convertToRect());
            }
        }

        super.paint(graphics, gdi2state);
        // Returns to the save count taken before any clipping, undoing both clips.
        graphics.canvas.restoreToCount(saveCount);
    }
}
