/*
 * Records the background mode on the state; a font select treats mode 2 as an opaque text
 * background.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetBKMode
        extends GDI2Command {

    int bkmode;

    public GDI2SetBKMode(int bkmode) {

        this.bkmode = bkmode;

    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.setBKMode(bkmode);

    }
}
