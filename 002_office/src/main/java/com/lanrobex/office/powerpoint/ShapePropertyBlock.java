/*
 * Fixed 34-byte structure of a short type, a 6-byte triplet and 26 opaque bytes, read from an
 * array and written to a stream in that order. ColorSchemeEntry uses it when the payload's first
 * short, the type field here, is 0.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShapePropertyBlock {
    private short type;
    private ShortTriplet header;
    private byte[] payload;

    public ShapePropertyBlock() {
        super();
        type = 0;
        header = new ShortTriplet();
        payload = new byte[26];
        for (int i = 0; i != payload.length; i++)
            payload[i] = 0;
    }

    /**
     * data needs at least 34 bytes: 2 + 6 + 26.
     */
    public ShapePropertyBlock(byte[] data) {
        super();
        int position = 0;
        type = LittleEndianReader.readShort(data, position);
        position += 2;
        byte[] bytes = new byte[6];
        System.arraycopy(data, position, bytes, 0, bytes.length);
        header = new ShortTriplet(bytes);
        position += bytes.length;
        payload = new byte[26];
        System.arraycopy(data, position, payload, 0, payload.length);
    }

    public void write(OutputStream stream) throws IOException {
        LittleEndianReader.writeShort(type, stream);
        header.write(stream);
        stream.write(payload);
    }
}
