/*
 * Parses the fixed 8-byte header that each block starts with into four fields.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.util.ByteUtils;

public class BlockHeader {
    public final int version;
    public final int instance;
    public final int type;
    public final int length;

    public BlockHeader(byte[] buf) {
        com.lanrobex.office.word.util.ByteUtils.checkLength(buf, 8);

        short short0 = ByteUtils.getShort(buf, 0);

        // low 4 bits: version, high 12 bits: instance
        version = short0 & 0xf;
        // Masking after the shift drops sign extension from the signed short; for example, 0x0123
        // gives version 3 and instance 0x12.
        instance = (short0 >> 4) & 0xfff;
        // type is read unsigned (0 to 65535), while length is a signed 32-bit value.
        type = ByteUtils.getUShort(buf, 2);
        length = ByteUtils.getInt(buf, 4);
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return the length
     */
    public int getLength() {
        return length;
    }
}
