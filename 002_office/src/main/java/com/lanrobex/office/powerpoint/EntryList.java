/*
 * Reads and writes a record whose body is a flat run of 6-byte entries, each a 4-byte position and
 * a 2-byte code held as an IndexEntry. Parsing walks the body until the header's record length is
 * used up. Writing buffers the header and entries, then patches in the length.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EntryList extends SimpleRecord {
	public EntryList() {
		this.setOptions((short) 0);
		this.setRecordType((short) 0x0FA2);
		entries = new IndexEntry[0];
	}

	/**
	 * len is not used; the entry count comes from the header, e.g. a record length of 12 yields
	 * two entries.
	 */
	public EntryList(byte[] data, int start, int len) {
		this.readHeader(data, start);

		// entries follow the 8-byte record header
		int offset = start + 8;

		int currentLength = 0;
		List<IndexEntry> list = new ArrayList<IndexEntry>();
		while (currentLength < this.getRecordLength()) {
			int position = LittleEndianReader.readInt(data, offset);
			offset += 4;
			currentLength += 4;
			short code = LittleEndianReader.readShort(data, offset);
			offset += 2;
			currentLength += 2;

			list.add(new IndexEntry(position, code));
		}
		entries = list.toArray(new IndexEntry[list.size()]);
	}

	public IndexEntry[] getEntries() {
		return entries;
	}

	public void setEntries(IndexEntry[] entries) {
		this.entries = entries;
	}

	/**
	 * Grows by copying into a new array one longer; relies on entries being non-null, as the
	 * no-arg constructor ensures.
	 */
	public void addEntry(IndexEntry entry) {
		IndexEntry[] vec = new IndexEntry[entries.length + 1];
		System.arraycopy(entries, 0, vec, 0, entries.length);
		vec[entries.length] = entry;
		entries = vec;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		ByteArrayOutputStream tempOut = new ByteArrayOutputStream();

		LittleEndianReader.writeShort(this.getOptions(), tempOut);
		LittleEndianReader.writeShort(this.getRecordType(), tempOut);

		// room for the record length, filled in once the body is written
		tempOut.write(new byte[4]);

		if (entries != null && entries.length > 0) {
			for (int i = 0; i != entries.length; i++) {
				entries[i].writeTo(tempOut);
			}
		}

		byte[] data = tempOut.toByteArray();

		// The length excludes the 8-byte header: two entries give 20 bytes, so 12 is stored at
		// offset 4.
		LittleEndianReader.putInt(data, 4, data.length - 8);

		out.write(data);
	}

	private IndexEntry[] entries;
}
