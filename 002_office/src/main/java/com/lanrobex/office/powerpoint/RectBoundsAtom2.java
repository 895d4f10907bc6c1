/*
 * Reads two integers, bottom first and then right, into a bounds Rect whose left and top are 0;
 * the constructor passes 524 to ShapeFlagAtom.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

import java.io.IOException;

public class RectBoundsAtom2 extends ShapeFlagAtom {

    public RectBoundsAtom2() {
        super(524);
    }

    @Override
    public void readRecord(StreamReader reader, int size) throws IOException {
        int bottom = reader.readIntE();
        int right = reader.readIntE();
        bounds = new Rect(0, 0, right, bottom);
    }

}
