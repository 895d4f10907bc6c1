/*
 * Keeps a record's body as raw bytes so it can be written back unchanged; it can only be built by
 * parsing.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class RawDataRecord extends AtomRecord {

    private byte[] data;

    public RawDataRecord(byte[] revstream, int offset, int datalength) {
        super();
        readHeader(revstream, offset);
        // Body size comes from the header's length field, not from the datalength argument.
        data = new byte[getLength()];
        System.arraycopy(revstream, offset + 8, data, 0, data.length);
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        // Header fields are written one by one, with the length taken from data.length.
        writeShort(getVersion(), revStream);
        writeShort(getType(), revStream);
        writeInt(data.length, revStream);
        revStream.write(data);
    }
}
