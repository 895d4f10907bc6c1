/*
 * An atom holding one view id integer in a 4-byte body.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record type 0x2B07
 */
public class ViewIdAtom extends AtomRecord{
    private int viewId;

    public ViewIdAtom() {
        super();
        setVersion((short)(0 << 4));
        setType((short)0x2b07);
        setLength(4);
    }

    public ViewIdAtom(byte[] bytes, int start, int len) {
        super();
        //Grab the header
        readHeader(bytes, start);

        // The id is a little-endian int just past the 8-byte header; len is not used.
        viewId = LittleEndianReader.readInt(bytes , start+8);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // The header is written first, then the id, matching the 4-byte length that the default
        // constructor sets.
        writeHeader(out);
        writeInt(viewId, out);
    }
}
