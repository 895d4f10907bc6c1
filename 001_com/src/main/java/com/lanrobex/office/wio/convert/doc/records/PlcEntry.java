/*
 * Parses an 8-byte pair of 32-bit integers: start from bytes 0 to 3, value from bytes 4 to 7.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.util.ByteUtils;

public class PlcEntry {
    public final int start;
    public final int value;

    public PlcEntry(byte[] buf) {
        com.lanrobex.office.word.util.ByteUtils.checkLength(buf, 8);
        start = ByteUtils.getInt(buf, 0);
        value = ByteUtils.getInt(buf, 4);
    }
}
