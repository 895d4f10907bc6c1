/*
 * Record whose body is a single byte, read after the 8-byte header and written back after it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ByteAtom extends AtomRecord {
    private byte value;

    public ByteAtom() {
        super();
        setVersion((short) 0);
        setType((short) 3037);
        // Length 1 matches the one byte that write emits after the header.
        setLength(1);
    }

    public ByteAtom(byte[] revStream, int offset, int length) {
        super();
        readHeader(revStream, offset);
        value = revStream[offset + 8];
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeHeader(revStream);
        revStream.write(value);
    }
}
