/*
 * Picture-bearing record. readRecord fills bounds, flags, angle and scale, then hands the rest of
 * the stream to format. applyTo draws that picture with those values.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

import java.io.IOException;

public abstract class ShapeRecord2 extends RecordAtom {
    protected Rect bounds;

    protected float angle;

    protected PictureData2 format;

    protected float scale;

    protected int flags;

    protected ShapeRecord2(int typeCode) {
        super(typeCode);
    }

    @Override
    public void applyTo(DrawingContext DC) {
        DC.drawPicture(getFormat(), flags, angle, scale);
    }

    public PictureData2 getFormat() {
        return format;
    }

    /**
     * A subclass must assign format before readRecord runs, since the remaining bytes are read
     * through it; toString also reads its name.
     */
    @Override
    public void readRecord(StreamReader reader, int recLen)
            throws IOException {
        bounds = reader.readRectB();
        flags = reader.readIntH();
        angle = reader.readFloat();
        scale = reader.readFloat();

        getFormat().readRecord(reader, recLen);

    }

    @Override
    public String toString() {
        return super.toString() + " " + format.getName();
    }

}
