/*
 * Builds .ppt record streams by hand from 8-byte headers and checks that BaseRecord.readRecords
 * turns a known type into its class, keeps an unknown type as a blob, and stops at a record cut
 * short.
 */
package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A .ppt document stream is read as a run of records, each as the class of its type. */
@RunWith(RobolectricTestRunner.class)
public class RecordStreamTest {

    /**
     * The header layout: options and type as little-endian shorts at bytes 0 and 2, payload length
     * as an int at byte 4.
     */
    private static byte[] header(int options, int type, int length) {
        byte[] b = new byte[8];
        LittleEndianReader.writeShort(b, 0, (short) options);
        LittleEndianReader.writeShort(b, 2, (short) type);
        LittleEndianReader.writeInt(b, 4, length);
        return b;
    }

    @Test
    public void recordsAreReadByTypeAndUnknownTypesKept() {
        byte[] text = "Hi".getBytes(java.nio.charset.Charset.forName("UTF-16LE"));
        byte[] stream = new byte[8 + text.length + 8 + 2];
        System.arraycopy(header(0, 0x0FA0, text.length), 0, stream, 0, 8);
        System.arraycopy(text, 0, stream, 8, text.length);
        // "Hi" fills bytes 8 to 12, so this header starts at 12 and its two zero bytes end the
        // 22-byte stream.
        System.arraycopy(header(0, 0x7FFE, 2), 0, stream, 12, 8);

        BaseRecord[] records = BaseRecord.readRecords(stream, 0, stream.length);

        assertEquals(2, records.length);
        assertTrue(records[0] instanceof TextRecord2);
        assertEquals("Hi", ((TextRecord2) records[0]).decodeText());
        assertTrue(records[1] instanceof BinaryBlobRecord);
        assertEquals(0x7FFE, records[1].getType());
    }

    @Test
    public void aTruncatedRecordEndsTheRun() {
        // The 4-byte record ends at byte 12; the 6 bytes left can't hold another header, so only
        // one record is read.
        byte[] stream = new byte[8 + 4 + 6];
        System.arraycopy(header(0, 0x7FFE, 4), 0, stream, 0, 8);
        assertEquals(1, BaseRecord.readRecords(stream, 0, stream.length).length);
    }
}
