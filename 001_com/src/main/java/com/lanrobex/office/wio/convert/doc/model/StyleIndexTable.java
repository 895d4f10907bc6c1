/*
 * Reads an array of int values from a stream and returns them by index. The header is a 0xFFFF
 * marker, a count of at most 0x3ffc and a type word of 10. Any other layout raises AssertionError.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class StyleIndexTable {

    int[] values;

    public StyleIndexTable(CompoundStreamReader r, int len) throws IOException {
        int size = r.readUnsignedShort();
        // Only the extended form with the 0xFFFF marker is accepted.
        if (size != 0xffff)
            throw new AssertionError();

        if (size == 0xffff) {
            size = r.readUnsignedShort();
            if (size > 0x3ffc)
                throw new AssertionError();
        }

        int type = r.readUnsignedShort();
        if (type != 10)
            throw new AssertionError();

        // skip 4 bytes per array entry
        values = new int[size];
        // Each entry takes 12 bytes: a 0 word, a 256 word, the value and 4 skipped bytes. For
        // example, 3 entries use 36 bytes after the 6-byte header.
        for (int j = 0; j < size; j++) {
            if (r.readUnsignedShort() != 0)
                throw new AssertionError();
            if (r.readUnsignedShort() != 256)
                throw new AssertionError();
            values[j] = r.readInt();
            r.seek(OLEOutputStream2.SeekType.current, 4);
        }
    }

    /**
     * Indexes outside 0 to length - 1 raise AssertionError.
     */
    public int get(int data) {
        if (values == null)
            throw new AssertionError();
        if (data < 0)
            throw new AssertionError();
        if (data >= values.length)
            throw new AssertionError();
        return data < 0 || data >= values.length ? -1 : values[data];
    }

}
