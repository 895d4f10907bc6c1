/*
 * Record whose 4-byte body is one little-endian int, parsed after the 8-byte header and written
 * back after writeHeader.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class SingleIntAtom extends AtomRecord {

    private int value;

    public SingleIntAtom() {
        super();
        setVersion((short) 0x0000);
        setType((short) 0x041C);
        // Length 4 covers the int body; a new instance writes value 0.
        setLength(4);
    }

    public SingleIntAtom(byte[] revstream, int offset, int datalength) {
        super();
        readHeader(revstream, offset);
        value = LittleEndianReader.readInt(revstream, offset + 0 + 8);
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeHeader(revStream);
        writeInt(value, revStream);
    }
}
