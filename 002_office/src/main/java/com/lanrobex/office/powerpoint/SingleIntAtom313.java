/*
 * Reads record type 313 as one readIntI value, two unsigned bytes in BinaryStreamReader; length is
 * ignored.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class SingleIntAtom313 extends RecordAtom {
    private int value;

    public SingleIntAtom313() {
        super(313);
    }

    @Override
    public void readRecord(StreamReader reader, int length) throws IOException {
        this.value = reader.readIntI();
    }
}
