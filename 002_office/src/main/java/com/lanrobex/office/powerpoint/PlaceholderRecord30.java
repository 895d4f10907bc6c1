/*
 * Registers record type 30 with SimpleRecordBase; readRecord ignores both the reader and length,
 * reading nothing.
 */
package com.lanrobex.office.powerpoint;

public class PlaceholderRecord30 extends SimpleRecordBase {
    public PlaceholderRecord30() {
        super(30);
    }

    @Override // com.lanrobex.office.powerpoint.SimpleRecordBase
    public void readRecord(StreamReader reader, int length) {
    }
}
