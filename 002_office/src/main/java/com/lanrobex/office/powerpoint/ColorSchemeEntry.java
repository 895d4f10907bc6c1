/*
 * Parses a 44-byte entry and writes it back: a short id, a 6-byte triplet, two flag bytes and a
 * 34-byte payload. The payload's first short decides how the payload is modelled.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ColorSchemeEntry {
    private short id;
    private ShortTriplet triplet;
    private byte flagA;
    private byte flagB;
    private byte[] payload;

    private ShapePropertyBlock propertyBlock;
    private ColorSchemeBlock schemeBlock;

    public ColorSchemeEntry(byte[] data) {
        super();
        int position = 0;
        id = LittleEndianReader.readShort(data, position);
        position += 2;
        byte[] bytes = new byte[6];
        System.arraycopy(data, position, bytes, 0, bytes.length);
        triplet = new ShortTriplet(bytes);
        position += bytes.length;
        flagA = data[position++];
        flagB = data[position++];

        // The payload's first short selects the model: 0 for ShapePropertyBlock, 1 for
        // ColorSchemeBlock. Any other value leaves both null, and only the raw bytes are kept.
        payload = new byte[34];
        System.arraycopy(data, position, payload, 0, payload.length);
        short type = LittleEndianReader.readShort(payload, 0);
        if (0 == type) {
            propertyBlock = new ShapePropertyBlock(payload);
            schemeBlock = null;
        } else if (1 == type) {
            propertyBlock = null;
            schemeBlock = new ColorSchemeBlock(payload);
        }
    }

    public void write(OutputStream stream) throws IOException {
        LittleEndianReader.writeShort(id, stream);
        triplet.write(stream);
        stream.write(flagA);
        stream.write(flagB);
        // Writes whichever parsed block exists. When neither does, the raw payload copied at parse
        // time goes out unchanged.
        if (null != propertyBlock && null == schemeBlock)
            propertyBlock.write(stream);
        else if (null == propertyBlock && null != schemeBlock)
            schemeBlock.write(stream);
        else
            stream.write(payload);
    }
}
