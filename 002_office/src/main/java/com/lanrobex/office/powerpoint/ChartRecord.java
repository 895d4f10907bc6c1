/*
 * Holds four ints read with readIntE in field order, so the constructor consumes exactly four
 * values from the stream.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ChartRecord {

    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;

    public ChartRecord(StreamReader stream) throws IOException {
        firstValue = stream.readIntE();
        secondValue = stream.readIntE();
        thirdValue = stream.readIntE();
        fourthValue = stream.readIntE();
    }
}
