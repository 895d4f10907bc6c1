/*
 * Record type 2041 holds two flag bytes and then a payload. The reading constructor takes the
 * 8-byte header, the flags and a bounded copy of the payload. It then has parsePayload read that
 * copy as a nested record when its type field fits. write emits the header, the flags and the
 * stored payload bytes, then fills in the length.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShapePropertiesAtom extends AtomRecord {

    private Record2 shapeProperties;
    private byte flags;
    private byte flags2;
    private byte[] payload;

    public ShapePropertiesAtom() {
        setOptions((short) 0);
        setRecordType((short) 2041);
        payload = new byte[0];
    }

    public ShapePropertiesAtom(byte[] data, int start, int end) {
        readHeader(data, start);
        int pos = start + 8;
        flags = data[pos++];
        flags2 = data[pos++];
        // The payload is the declared length minus the two flag bytes, cut to the bytes left: for
        // length 10 with 20 bytes left, 8; with 5 left, 5; for a length below 2, 0.
        payload = new byte[Math.max(0, Math.min(getLength() - 2, data.length - pos))];
        System.arraycopy(data, pos, payload, 0, payload.length);
        pos += payload.length;
        parsePayload();
    }

    public void parsePayload() {
        if (payload != null && payload.length > 0) {
            // Bytes 2 and 3 of a record hold its type, after the two option bytes, as write lays
            // them out.
            short type = LittleEndianReader.getShort(payload, 2);
            // A payload of any other type stays only as bytes, and shapeProperties stays null.
            if (-4089 == type || (-4072 <= type && type <= -3817)) {
                RecordFactory3 factory = new RecordFactory2();
                shapeProperties = factory.create(payload, 0);
                shapeProperties.readRecord(payload, 0, factory);
            }
        }
    }

    @Override
    public void write(OutputStream buffer) throws IOException {

        ByteArrayOutputStream result = new ByteArrayOutputStream();
        LittleEndianReader.write(getOptions(), result);
        LittleEndianReader.write(getRecordType(), result);
        // Keeps offset 4 for the length: two flags plus an 8-byte payload make 18 bytes, so the
        // length is 10.
        result.write(new byte[4]);
        result.write(flags);
        result.write(flags2);
        // The stored bytes are written, not shapeProperties, so changes to the parsed record do
        // not reach the output.
        result.write(payload);

        byte[] data = result.toByteArray();

        // fill in the record length after the 8-byte header
        LittleEndianReader.putInt(data, 4, data.length - 8);
        buffer.write(data);
    }

}
