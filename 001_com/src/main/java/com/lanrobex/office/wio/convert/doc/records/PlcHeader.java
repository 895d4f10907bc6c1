/*
 * Parses a 16-byte block into four 32-bit integers at offsets 0, 4, 8 and 12; PlcTable uses count
 * to size its entry list.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.util.ByteUtils;

public class PlcHeader {
    public final int start;
    public final int count;
    public final int end;
    public final int extra;

    public PlcHeader(byte[] buf) {
        com.lanrobex.office.word.util.ByteUtils.checkLength(buf, 16);
        start = ByteUtils.getInt(buf, 0);
        count = ByteUtils.getInt(buf, 4);
        end = ByteUtils.getInt(buf, 8);
        extra = ByteUtils.getInt(buf, 12);
    }
}
