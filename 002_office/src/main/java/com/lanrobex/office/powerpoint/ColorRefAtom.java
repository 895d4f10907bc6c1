/*
 * Record with an 8-byte body: a 32-bit little-endian value, two single-byte flags and a trailing
 * 16-bit field, parsed from a stream and written back in the same order. Getters and setters
 * expose the value and both flags.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ColorRefAtom extends AtomRecord {
    private int value;
    private byte flagA;
    private byte flagB;
    private short extra;

    public ColorRefAtom() {
        super();
        setVersion((short) 0);
        setType((short) 3011);
        setLength(8);
    }

    /**
     * Body fields are read at offset + 8 plus 0, 4, 5 and 6, laid out back to back after the
     * 8-byte header.
     */
    public ColorRefAtom(byte[] revStream, int offset, int length) {
        super();
        readHeader(revStream, offset);
        value = LittleEndianReader.readInt(revStream, offset + 0 + 8);
        flagA = revStream[offset + 4 + 8];
        flagB = revStream[offset + 5 + 8];
        extra = LittleEndianReader.readShort(revStream, offset + 6 + 8);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public byte getFlagA() {
        return flagA;
    }

    public void setFlagA(byte flagA) {
        this.flagA = flagA;
    }

    public byte getFlagB() {
        return flagB;
    }

    public void setFlagB(byte flagB) {
        this.flagB = flagB;
    }

    @Override
    public void write(OutputStream revStream) throws IOException {
        // Fields are written in the same order and at the same widths they are read: 4 + 1 + 1 + 2
        // = 8 bytes.
        writeHeader(revStream);
        writeInt(value, revStream);
        revStream.write(flagA);
        revStream.write(flagB);
        writeShort(extra, revStream);
    }

}
