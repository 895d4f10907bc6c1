/*
 * Record with an 8-byte body of two little-endian ints, parsed from a stream and written back in
 * the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntPairAtom extends AtomRecord {

    private int first, second;

    public IntPairAtom() {
        super();
        setVersion((short) 0x0000);
        setType((short) 0x0426);
        setLength(8);
    }

    /**
     * first is read at offset + 8 and second four bytes later at offset + 12.
     */
    public IntPairAtom(byte[] revstream, int offset, int datalength) {
        super();
        readHeader(revstream, offset);
        first = LittleEndianReader.readInt(revstream, offset + 0 + 8);
        second = LittleEndianReader.readInt(revstream, offset + 4 + 8);
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeHeader(revStream);
        writeInt(first, revStream);
        writeInt(second, revStream);
    }
}
