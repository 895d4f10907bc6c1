/*
 * Holds one byte of body data directly after the 8-byte header. Parsing reads it, and write emits
 * the header and then that byte.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class FlagByteAtom extends AtomRecord {
    private byte value;

    public FlagByteAtom() {
        super();
        setVersion((short) 0);
        setType((short) 3036);
        // Length 1: the body is exactly the value byte.
        setLength(1);
    }

    public FlagByteAtom(byte[] revStream, int offset, int length) {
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
