/*
 * Record with an 8-byte body of two little-endian ints, x and y, read after the header and written
 * back in that order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ScaleAtom extends AtomRecord {
    private int x, y;

    public ScaleAtom() {
        super();
        setVersion((short) 0);
        setType((short) 12007);
        setLength(8);
    }

    /**
     * Reads x at offset + 8 and y at offset + 12.
     */
    public ScaleAtom(byte[] revStream, int offset, int length) {
        super();
        readHeader(revStream, offset);
        x = LittleEndianReader.readInt(revStream, offset + 0 + 8);
        y = LittleEndianReader.readInt(revStream, offset + 4 + 8);
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeHeader(revStream);
        writeInt(x, revStream);
        writeInt(y, revStream);
    }
}
