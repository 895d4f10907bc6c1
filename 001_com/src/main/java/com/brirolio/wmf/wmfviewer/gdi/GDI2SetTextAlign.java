package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Canvas;

class GDI2SetTextAlign
        extends GDI2Command {

    int textalign;

    public GDI2SetTextAlign(int textalign) {

        this.textalign = textalign;

    }

    /**
     * Takes a Canvas rather than a Graphics2D and stores the alignment on the state only.
     */
    public void paint(Canvas g2, GDI2State state) {

        state.setTextAlign(textalign);

    }

}
