package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;

import java.io.IOException;

public class PlainBinTable extends PositionTable {
    /**
     * Creates a new empty position table.
     * 
     */
    public PlainBinTable() {
        super();
    }

    /**
     * Loads an existing position table from a stream.
     * 
     * @param r
     * @param len
     * @throws IOException
     */
    public PlainBinTable(CompoundStreamReader r, int len) throws IOException {
        super(r, len);
    }
}
