/*
 * Reads a point record as two shorts and stores it as the point field inherited from MoveToPath.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class PointRecord532 extends MoveToPath
{
    public PointRecord532() {
        super(532);
    }
    
    @Override
    public void readRecord(final StreamReader input, final int remaining) throws IOException {
        // stored as y, then x
        final short y = input.readShort();
        final short x = input.readShort();
        ((BinaryStreamReader)input).scaledPoint(x, y);
        // Point takes x first, undoing the stored order; y=-5 then x=30 give Point(30, -5).
        this.point = new Point((int)x, (int)y);
    }
}
