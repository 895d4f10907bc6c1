/*
 * Record that keeps its body as an opaque byte array, copied out of a stream and written back
 * unchanged after the header.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class BinaryBlob extends AtomRecord {

    private byte[] data;

    public BinaryBlob() {
        super();
        setVersion((short) 0x0000);
        setType((short) 0x07E7);
        data = new byte[0];
    }

    /**
     * Reads the 8-byte header at offset, then copies as many body bytes as the header's length
     * field gives.
     */
    public BinaryBlob(byte[] revstream, int offset, int datalength) {
        super();
        readHeader(revstream, offset);
        data = new byte[getLength()];
        System.arraycopy(revstream, offset + 8, data, 0, data.length);
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        writeShort(getVersion(), revStream);
        writeShort(getType(), revStream);
        writeInt(data.length, revStream);
        revStream.write(data);
    }
}
