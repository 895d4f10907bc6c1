/*
 * Record whose payload is a single rectangle read through StreamReader; toString appends its width
 * and height.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

import java.io.IOException;

public class RectRecord2 extends RecordAtom {

    protected Rect bounds;

    protected RectRecord2(int typeCode) {
        super(typeCode);
    }

    @Override
    public void readRecord(StreamReader reader, int recLen) throws IOException {
        bounds = reader.readRect();
    }

    @Override
    public String toString() {
        String result = super.toString()
                + String.format(" w: %1$d h: %2$d", bounds.width(), bounds.height());
        return result;
    }
}
