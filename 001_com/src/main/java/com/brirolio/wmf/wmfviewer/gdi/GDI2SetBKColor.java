/*
 * Records the background color on the state; a font select copies it to the text background when
 * the mode is 2.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetBKColor
        extends GDI2Command {

    int bkcolor;

    public GDI2SetBKColor(int bkcolor) {

        this.bkcolor = bkcolor;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.setBKColor(bkcolor);

    }
}
