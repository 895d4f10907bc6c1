/*
 * Record atom, type 38 by default, that reads an index and a LinePen from the stream and hands
 * both to the drawing context's applyPen.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

/**
 * <p>
 * A record holding an index and its pen data.
 * </p>
 */
public class IndexedRecord2 extends RecordAtom {

    protected int index;

    protected LinePen data;

    public IndexedRecord2() {
        super(38);
    }

    public IndexedRecord2(int id) {
        super(id);
    }

    @Override
    public void applyTo(DrawingContext context) {
        context.applyPen(index, data);
    }

    @Override
    public void readRecord(StreamReader reader, int length) throws IOException {
        // The index is read first, and the pen then reads from the stream. data is set only here,
        // so toString and applyTo see null until readRecord has run.
        index = reader.readIntH();

        data = new LinePen();
        data.read(reader, length);
    }

    @Override
    public String toString() {
        return super.toString() + " index " + index + "; " + data.toString();
    }

}
