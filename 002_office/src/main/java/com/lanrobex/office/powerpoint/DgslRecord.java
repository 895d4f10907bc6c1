/*
 * Reads and writes a record of type 0xf119 whose body is three little-endian ints (an id, a type
 * code and flags) followed by a variable run of int values. parse uses readHeader's result to find
 * where the record ends, checks the type code, then fills values from whatever body remains. write
 * emits the same layout, and getRecordSize, which grows by 4 per value, supplies the header length
 * field.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public class DgslRecord extends Record2 {
    @Keep
    public static final short TYPE = (short) 0xf119;

    private int recordId;
    private int type;
    private int flags;
    private int[] values;

    public DgslRecord() {
        this.setVersion((short) 0x0);
        this.setInstance((short) 0x0);
        this.setRecordType(TYPE);

        this.values = new int[0];
    }

    @Override
    public int parse(byte[] bytes, int offset, RecordFactory3 recordFactory) {
        int pos = offset;
        // readHeader's return is added to the 8 header bytes to get the record end; a return of
        // 20, for example, puts maxPos at offset + 28.
        int maxPos = offset + 8 + this.readHeader(bytes, pos);
        pos += 8;

        this.recordId = LittleEndianReader.readInt(bytes, pos);
        pos += 4;

        this.type = LittleEndianReader.readInt(bytes, pos);
        pos += 4;

        // Type codes other than 0, 1, 2 and 7 abort parsing with an exception before flags or
        // values are read.
        if (this.type != 0 && this.type != 1 && this.type != 2 && this.type != 7) {
            throw new PowerPointException2("OliveArtDGSL: data error!");
        }

        this.flags = LittleEndianReader.readInt(bytes, pos);
        pos += 4;

        // The count is the bytes left after the 12 fixed body bytes, divided by 4; with maxPos at
        // offset + 28 and pos at offset + 20 that gives 2 values.
        this.values = new int[(maxPos - pos) / 4];

        for (int i = 0; i != this.values.length; ++i) {
            this.values[i] = LittleEndianReader.readInt(bytes, pos);
            pos += 4;
        }

        // Integer division in the count leaves 1 to 3 trailing bytes when the body length is not a
        // multiple of 4, and this check turns those into an exception.
        int n = maxPos - pos;
        if (n != 0x0) {
            throw new PowerPointException2("Expecting no remaining data but got " + n + " byte(s).");
        }

        return pos - offset;
    }

    @Override
    public int getRecordSize() {
        // 8 header bytes plus 12 fixed body bytes plus 4 per value, so 3 values give 32.
        return 20 + this.values.length * 4;
    }

    @Override
    public short getRecordType() {
        return TYPE;
    }

    @Override
    public int write(byte[] data, int offset) {
        int pos = offset;

        // Write record header
        LittleEndianReader.writeShort(data, pos, this.getOptions());
        pos += 2;
        LittleEndianReader.writeShort(data, pos, this.getRecordType());
        pos += 2;
        // The length field counts only the body, hence the 8 subtracted from the full record size.
        LittleEndianReader.writeInt(data, pos, this.getRecordSize() - 8);
        pos += 4;

        // Write property data
        LittleEndianReader.writeInt(data, pos, this.recordId);
        pos += 4;

        LittleEndianReader.writeInt(data, pos, this.type);
        pos += 4;

        LittleEndianReader.writeInt(data, pos, this.flags);
        pos += 4;

        if (this.values != null && this.values.length > 0) {
            for (int i = 0; i != this.values.length; ++i) {
                LittleEndianReader.writeInt(data, pos, this.values[i]);
                pos += 4;
            }
        }

        return pos - offset;
    }
}
