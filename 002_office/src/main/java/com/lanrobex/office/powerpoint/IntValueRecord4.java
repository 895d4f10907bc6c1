/*
 * Record parser that reads a single integer into a private field.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IntValueRecord4 extends IndexedAtom {
    private int value;

    public IntValueRecord4() {
        super(295);
    }

    @Override
    public void readRecord(StreamReader stream, int recordLen)
            throws IOException {
        // recordLen is ignored; exactly one readIntE call is made, whatever the record length.
        value = stream.readIntE();
    }
}
