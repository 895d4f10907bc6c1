/*
 * Record atom built with id 29. Applying it calls the context's onBlankRecord, and reading it
 * consumes one rectangle through readRectB.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class BlankRecord2 extends RecordAtom {
    public BlankRecord2() {
        super(29);
    }

    @Override
    public void applyTo(DrawingContext context) {
        context.onBlankRecord();
    }

    @Override
    public void readRecord(StreamReader stream, int pos) throws IOException {
        stream.readRectB();
    }
}
