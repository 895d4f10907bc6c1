/*
 * Reads four ints into the bounds Rect of a BoundedShape record whose constructor passes 1046.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

import java.io.IOException;

public class RectRecord extends BoundedShape
{
    public RectRecord() {
        super(1046);
    }
    
    @Override
    public void readRecord(final StreamReader input, final int remaining) throws IOException {
        // edges are stored in reverse order: bottom, right, top, left
        final int bottom = input.readIntD();
        final int right = input.readIntD();
        final int top = input.readIntD();
        final int left = input.readIntD();
        // Rect takes left, top, right, bottom, so the reversed read order is undone here; reads
        // 100, 80, 10, 20 give Rect(20, 10, 80, 100).
        super.bounds = new Rect(left, top, right, bottom);
    }
}
