/*
 * Handles a record with a fixed 16-byte body: two ints, five single bytes and three reserved
 * bytes. Parsing and write use the same field order, so both must change together.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class InteractiveInfoAtom extends AtomRecord {

    private int hyperlinkId;
    private int actionId;
    private byte actionType;
    private byte jump;
    private byte flags;
    private byte hyperlinkFlags;
    private byte animFlags;
    private byte[] reserved;

    public InteractiveInfoAtom() {
        setOptions((short) 0);
        setRecordType((short) 4083);
        setLength(16);

        reserved = new byte[3];
        for (int i = 0; i != reserved.length; i++) {
            reserved[i] = 0;
        }
    }

    public InteractiveInfoAtom(byte[] data, int start, int end) {

        // recType holds 8, the header size, so each offset below counts from the start of the
        // body. For example, actionType sits at start + 16.
        int recType = 8;
        readHeader(data, start);
        hyperlinkId = LittleEndianReader.getInt(data, start + 0 + recType);
        actionId = LittleEndianReader.getInt(data, start + 4 + recType);

        actionType = data[start + 8 + recType];
        jump = data[start + 9 + recType];
        flags = data[start + 10 + recType];
        hyperlinkFlags = data[start + 11 + recType];
        animFlags = data[start + 12 + recType];

        reserved = new byte[3];
        System.arraycopy(data, start + 13 + recType, reserved, 0, reserved.length);
    }

    @Override
    public void write(OutputStream buffer) throws IOException {
        writeHeader(buffer);
        writeLittleEndian(hyperlinkId, buffer);
        writeLittleEndian(actionId, buffer);
        buffer.write(actionType);
        buffer.write(jump);
        buffer.write(flags);
        buffer.write(hyperlinkFlags);
        buffer.write(animFlags);
        buffer.write(reserved);
    }

}
