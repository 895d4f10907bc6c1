/*
 * Base for records that open with an 8-byte header, which the constructor reads and parses before
 * any subclass reads its body.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public abstract class BaseBlock {

    public final BlockHeader header;

    protected BaseBlock(DocStreamReader stream) throws IOException {
        byte[] headerbuf = new byte[8];
        stream.readFully(headerbuf);
        header = new BlockHeader(headerbuf);
    }
}
