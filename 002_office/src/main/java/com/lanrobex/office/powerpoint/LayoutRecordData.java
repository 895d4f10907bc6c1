/*
 * Reads a layout record from a StreamReader: six ints (two of them discarded), then a four-int
 * ChartRecord header, then seriesCount ChartPart entries.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LayoutRecordData {
    private int tag;
    private int width;
    private int seriesCount;
    private int reserved;
    private ChartRecord header;
    private ChartPart[] series;

    public LayoutRecordData(StreamReader stream) throws IOException {
        stream.readIntI();
        tag = stream.readIntE();
        stream.readIntH();
        width = stream.readIntE();
        seriesCount = stream.readIntE();
        reserved = stream.readIntE();
        header = new ChartRecord(stream);
        // This check runs after the header is consumed, so a negative count fails with the stream
        // already past the header. A count of 2 reads two ChartParts.
        if (seriesCount < 0) {
            throw new IOException("Invalid series count: " + seriesCount);
        }
        List parts = new ArrayList();
        for (int i = 0; i < seriesCount; i++) {
            parts.add(new ChartPart(stream));
        }
        series = (ChartPart[]) parts.toArray(new ChartPart[parts.size()]);
    }
}
