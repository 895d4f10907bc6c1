/*
 * Sets the text color on the graphics and on the state; a font select reads the state's copy when
 * it rebuilds the text paint.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetTextColor
        extends GDI2Command {

    int textcolor;

    public GDI2SetTextColor(int textcolor) {

        this.textcolor = textcolor;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        g2.setColor(textcolor);
        state.setTextColor(textcolor);

    }
}
