/*
 * Reads a point record as two shorts and stores it as the point field inherited from LineToRecord.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class PointRecord531 extends LineToRecord
{
    public PointRecord531() {
        super(531);
    }
    
    @Override
    public void readRecord(final StreamReader input, final int remaining) throws IOException {
        // stored as y, then x
        final short y = input.readShort();
        final short x = input.readShort();
        ((BinaryStreamReader)input).scaledPoint(x, y);
        // Point takes x first, so the pair is swapped back; y=10 then x=20 give Point(20, 10).
        this.point = new Point((int)x, (int)y);
    }
}
