/*
 * Reads a chart part from a StreamReader as three header ints, a run of LocationRecord entries and
 * a trailing int, in that fixed order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChartPart {

    private int size;
    private int flags;
    private int count;
    private LocationRecord[] entries;
    private int trailer;

    public ChartPart(StreamReader stream) throws IOException {
        size = stream.readIntI();
        flags = stream.readIntI();
        count = stream.readIntI();

        if (size < 0) {
            throw new IOException("Invalid chart part size: " + size);
        }
        // Two size units are read per entry, rounded down, so a size of 6 or 7 both give three
        // records.
        int entryCount = size / 2;
        List records = new ArrayList();
        for (int i = 0; i < entryCount; i++) {
            records.add(new LocationRecord(this, stream));
        }
        entries = (LocationRecord[]) records
                .toArray(new LocationRecord[records.size()]);
        trailer = stream.readIntI();
    }
}
