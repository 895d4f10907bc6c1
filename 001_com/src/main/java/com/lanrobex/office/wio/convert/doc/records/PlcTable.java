/*
 * Reads a table record in stream order: the 8-byte common header, a 16-byte PlcHeader, then count
 * minus one 8-byte entries.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlcTable extends BaseBlock {

	@SuppressWarnings("unused")
    public final PlcHeader header2;

	@SuppressWarnings("unused")
	public final PlcEntry[] entries;

	protected PlcTable(DocStreamReader stream) throws IOException {
        super(stream);

        byte[] headerbuf = new byte[16];

        stream.readFully(headerbuf);

        header2 = new PlcHeader(headerbuf);

        // One fewer entry than count is read; for example, count 3 reads two entries, or 16 bytes.
        final int length = header2.count - 1;

        // A count of 0 or below is rejected; a count of 1 yields an empty entries array.
        if (length < 0) {
            throw new IOException("Invalid PLC entry count: " + header2.count);
        }

        // entries are collected as they are read, so the list only grows
        // as far as the stream actually holds data
        List<PlcEntry> list = new ArrayList<PlcEntry>();

        byte[] entrybuf = new byte[8];

        for (int i = 0; i < length; i++) {
            stream.readFully(entrybuf);
            list.add(new PlcEntry(entrybuf));
        }

        this.entries = list.toArray(new PlcEntry[list.size()]);
    }

}
