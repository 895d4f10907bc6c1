/*
 * One-int record: the 32-bit little-endian value after the 8-byte header is read into value and
 * written back after writeHeader.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IntValueAtom extends AtomRecord {
    private int value;

    public IntValueAtom() {
        super();
        setVersion((short) 0);
        setType((short) 3009);
        // Length 4 matches the int that write emits.
        setLength(4);
    }

    public IntValueAtom(byte[] revStream, int offset, int length) {
        super();
        readHeader(revStream, offset);
        value = LittleEndianReader.readInt(revStream, offset + 8);
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeHeader(revStream);
        writeInt(value, revStream);
    }
}
