/*
 * Reads record type 1042 as four readIntI values, stored in order; in BinaryStreamReader each is
 * an unsigned 16-bit read, eight bytes in all, and length is ignored.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class RecordAtom1042 extends RecordAtom {
    private int firstValue;
    private int fourthValue;
    private int secondValue;
    private int thirdValue;

    public RecordAtom1042() {
        super(1042);
    }

    @Override
    public void readRecord(StreamReader reader, int length) throws IOException {
        this.firstValue = reader.readIntI();
        this.secondValue = reader.readIntI();
        this.thirdValue = reader.readIntI();
        this.fourthValue = reader.readIntI();
    }
}
