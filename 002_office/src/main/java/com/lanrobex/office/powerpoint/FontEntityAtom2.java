package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds a record with a 4-byte body that is read and written as one little-endian int. A new
 * instance has length 4 and value 0.
 */
public class FontEntityAtom2 extends AtomRecord {

    private int value;

    public FontEntityAtom2() {
        setOptions((short) 0);
        setRecordType((short) 12010);
        setLength(4);
    }

    public FontEntityAtom2(byte[] data, int start, int end) {
        readHeader(data, start);
        value = LittleEndianReader.getInt(data, start + 8);
    }

    @Override
    public void write(OutputStream buffer) throws IOException {
        writeHeader(buffer);
        writeLittleEndian(value, buffer);
    }

}
