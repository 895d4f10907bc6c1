/*
 * Record whose body is one little-endian 32-bit int, read after the 8-byte header and written back
 * after it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class DocumentIdAtom extends AtomRecord {
    private int value;

    public DocumentIdAtom() {
        super();
        setVersion((short) 0);
        setType((short) 4091);
        // Length 4 is the size of the single int body.
        setLength(4);
    }

    public DocumentIdAtom(byte[] revStream, int offset, int length) {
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
