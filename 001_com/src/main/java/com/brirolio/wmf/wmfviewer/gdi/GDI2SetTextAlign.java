/*
 * Carries a text alignment value from the drawing into the state, for use by text commands that
 * run after it.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

class GDI2SetTextAlign
        extends GDI2Command {

    int textalign;

    public GDI2SetTextAlign(int textalign) {

        this.textalign = textalign;

    }

    /**
     * Stores the alignment on the state only.
     */
    public void paint(Graphics2D g2, GDI2State state) {

        state.setTextAlign(textalign);

    }

}
