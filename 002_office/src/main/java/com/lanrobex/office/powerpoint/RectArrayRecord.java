/*
 * Reads an array of rectangles from a stream in a fixed order: two skipped ints, the count,
 * another skipped int, an overall bounds rectangle, then that many rectangles. A negative count
 * stops with IOException before the bounds or any rectangle are read.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RectArrayRecord
{
    private Rect[] rects;
    private Rect bounds;
    private int rectCount;
    
    public RectArrayRecord(StreamReader reader) throws IOException {
        reader.readIntH();
        reader.readIntH();
        rectCount = reader.readIntH();
        if (rectCount < 0) {
            throw new IOException("Invalid rect count: " + rectCount);
        }
        reader.readIntH();
        bounds = reader.readRectB();
        List<Rect> list = new ArrayList<Rect>();
        
        for (int i = 0; i < rectCount; ++i) {
            list.add(reader.readRectB());
        }
        rects = list.toArray(new Rect[list.size()]);

    }
    
    public Rect getBounds() {
        return bounds;
    }
    
    public Rect[] getRects() {
        return rects;
    }
}
