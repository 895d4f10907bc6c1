/*
 * Fixed 34-byte little-endian structure: two shorts, three 6-byte triplets with a short between
 * the first and second, a short tail and 8 padding bytes. It is read from a byte array and written
 * back to a stream in the same order. ColorSchemeEntry builds one when the first short of its
 * 34-byte payload is 1, and that short is the version field here.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ColorSchemeBlock {
    private short version;
    private short flags;
    private ShortTriplet colorOne;
    private ShortTriplet colorTwo;
    private ShortTriplet colorThree;
    private byte[] padding;
    private short index;
    private short tail;

    /**
     * Starts with version 1 and zeroed padding; flags, index and tail stay 0 by Java defaults.
     */
    public ColorSchemeBlock() {
        super();
        version = 1;
        colorOne = new ShortTriplet();
        colorTwo = new ShortTriplet();
        colorThree = new ShortTriplet();
        padding = new byte[8];
        for (int i = 0; i != padding.length; i++)
            padding[i] = 0;
    }

    /**
     * Reads fields in sequence by advancing position: 2+2+6+2+6+6+2 = 26 bytes, then 8 padding
     * bytes end at 34. data must hold at least 34 bytes or arraycopy throws.
     */
    public ColorSchemeBlock(byte[] data) {
        super();
        int position = 0;
        version = LittleEndianReader.readShort(data, position);
        position += 2;
        flags = LittleEndianReader.readShort(data, position);
        position += 2;
        byte[] bytes = new byte[6];
        System.arraycopy(data, position, bytes, 0, bytes.length);
        colorOne = new ShortTriplet(bytes);
        position += 6;
        index = LittleEndianReader.readShort(data, position);
        position += 2;
        bytes = new byte[6];
        System.arraycopy(data, position, bytes, 0, bytes.length);
        colorTwo = new ShortTriplet(bytes);
        position += 6;
        bytes = new byte[6];
        System.arraycopy(data, position, bytes, 0, bytes.length);
        colorThree = new ShortTriplet(bytes);
        position += 6;
        tail = LittleEndianReader.readShort(data, position);
        position += 2;
        padding = new byte[8];
        System.arraycopy(data, position, padding, 0, padding.length);
    }

    /**
     * Emits fields in exactly the read order, including index between colorOne and colorTwo, so a
     * parsed block writes back its 34 bytes.
     */
    public void write(OutputStream stream) throws IOException {
        LittleEndianReader.writeShort(version, stream);
        LittleEndianReader.writeShort(flags, stream);
        colorOne.write(stream);
        LittleEndianReader.writeShort(index, stream);
        colorTwo.write(stream);
        colorThree.write(stream);
        LittleEndianReader.writeShort(tail, stream);
        stream.write(padding);
    }
}
