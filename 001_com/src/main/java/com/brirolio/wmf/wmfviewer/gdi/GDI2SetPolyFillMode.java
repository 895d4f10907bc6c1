/*
 * Stores the fill mode on the state; polygon commands read it later, choosing WINDING for 2 and
 * EVEN_ODD otherwise.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetPolyFillMode
        extends GDI2Command {

    int polyfillmode;

    public GDI2SetPolyFillMode(int polyfillmode) {

        this.polyfillmode = polyfillmode;
    }

    public void paint(Graphics2D g2, GDI2State state) {

        state.setPolyFillMode(polyfillmode);

    }
}
