/*
 * Drawing record, created with type 62, that fills the context's current path using the context's
 * fill type and then clears that path.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;

import java.io.IOException;

/**
 * Record that fills the current path.
 */
public class PathFillRecord extends RecordAtom {

    public PathFillRecord() {
        super(62);
    }

    @Override
    public void
    applyTo(DrawingContext drawingContext) {
        Path path = drawingContext.getPath();
        // With no current path the record does nothing.
        if(path != null){
            path.setFillType(drawingContext.getFillType());
            drawingContext.fillPath(path,true);
            // Clearing the path means a later fill finds no path and skips.
            drawingContext.setPath(null);
        }
    }

    @Override
    public void
    readRecord(StreamReader streamReader , int contentLength)
            throws IOException {
        // The returned rectangle is not kept; the call only moves the reader past it.
        streamReader.readRectB();
    }
}
