/*
 * Reads record type 1564 as six readIntI values, stored first to sixth; in BinaryStreamReader each
 * is an unsigned 16-bit number, so the record takes twelve bytes whatever length says, and length
 * is not checked.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class RecordAtom1564 extends RecordAtom {
    private int firstValue;
    private int fifthValue;
    private int fourthValue;
    private int secondValue;
    private int sixthValue;
    private int thirdValue;

    public RecordAtom1564() {
        super(1564);
    }

    @Override
    public void readRecord(StreamReader reader, int length) throws IOException {
        this.firstValue = reader.readIntI();
        this.secondValue = reader.readIntI();
        this.thirdValue = reader.readIntI();
        this.fourthValue = reader.readIntI();
        this.fifthValue = reader.readIntI();
        this.sixthValue = reader.readIntI();
    }
}
