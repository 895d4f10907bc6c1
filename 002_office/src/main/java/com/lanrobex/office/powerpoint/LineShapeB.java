/*
 * A line shape with type 0x0059 whose record reading is done by the parent's readRecordData.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class LineShapeB extends LineShape {

    public LineShapeB() {
        super(0x0059);
    }

    @Override
    public void readRecord(StreamReader stream, int recordLength) throws IOException {
        super.readRecordData(stream, recordLength);
    }

}
