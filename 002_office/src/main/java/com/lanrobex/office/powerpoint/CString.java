/*
 * Keeps a record's body as raw bytes. Parsing copies what follows an 8-byte header, and write
 * sends options, type, a length taken from the array, then those same bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class CString extends RecordContainer {

    private byte[] data;

    public CString() {
        setOptions((short) 15);
        setRecordType((short) 12052);
        data = new byte[0];
    }

    public CString(byte[] dataBuffer, int start, int end) {
        readHeader(dataBuffer, start);
        // The copy is capped by the declared length and by the bytes left after the header, and
        // never goes below 0. For example, a declared length of 20 with 12 bytes left gives 12.
        data = new byte[Math.max(0, Math.min(getLength(), dataBuffer.length - start - 8))];
        System.arraycopy(dataBuffer, start + 8, data, 0, data.length);
    }

    @Override
    public void write(OutputStream out) throws IOException {
        writeLittleEndian(getOptions(), out);
        writeLittleEndian(getRecordType(), out);
        writeLittleEndian(data.length, out); // Length
        out.write(data);
    }

}
