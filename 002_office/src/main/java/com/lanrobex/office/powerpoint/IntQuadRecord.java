/*
 * Reads four ints from the stream into left, top, right and bottom, in that order, for a record
 * whose constructor passes 1065 to RecordAtom.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IntQuadRecord extends RecordAtom
{
    private int top;
    private int bottom;
    private int left;
    private int right;
    
    public IntQuadRecord() {
        super(1065);
    }
    
    @Override
    public void readRecord(final StreamReader input, final int remaining) throws IOException {
        this.left = input.readIntI();
        this.top = input.readIntI();
        // right and bottom use readIntE while left and top use readIntI; the assignment order must
        // match the stream layout.
        this.right = input.readIntE();
        this.bottom = input.readIntE();
    }
}
