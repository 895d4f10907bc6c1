/*
 * Reads one int from the stream into the private value field for a record whose constructor passes
 * 298.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class SingleIntRecord3 extends RecordAtom
{
    private int value;
    
    public SingleIntRecord3() {
        super(298);
    }
    
    @Override
    public void readRecord(final StreamReader input, final int remaining) throws IOException {
        this.value = input.readIntI();
    }
}
