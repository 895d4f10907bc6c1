/*
 * Holds a record body as raw bytes and, on request, splits it into a run of PartHeader entries
 * followed by a run of ValueWithBlock items. The no-arg constructor builds an empty record with
 * options 0 and type 4001. The byte-array constructor reads the header and copies the body,
 * leaving entries and properties null until parseEntries runs. writeTo emits options, type, the
 * current body length, then the bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ContainerRecord extends AtomRecord {
	private byte[] data;
	private PartHeader[] entries;
	private ValueWithBlock[] properties;

	public ContainerRecord() {
		setOptions((short) 0);
		setRecordType((short) 4001);
		this.data = new byte[0];
		this.entries = new PartHeader[0];
		this.properties = new ValueWithBlock[0];
	}

	public ContainerRecord(byte[] source, int start, int len) {
		readHeader(source, start);
		// The body starts 8 bytes after start, so a declared length past the end of source is cut
		// down. For example, a source of length 20 with start 4 leaves 8 bytes, so a declared 100
		// copies 8; a negative length copies none.
		int available = Math.max(0, source.length - start - 8);
		int length = Math.max(0, Math.min(getLength(), available));
		this.data = new byte[length];
		System.arraycopy(source, start + 8, this.data, 0,
				this.data.length);
	}

	/**
	 * Reads entries from offset 0 while their summed getSize stays below a limit that starts at
	 * target. When the sum lands exactly on target with bytes left, the limit grows by one, so one
	 * more entry is read. With target 3 and sizes 1 then 2, the sum hits 3, the limit becomes 4,
	 * and a third entry follows. The second loop resumes at the same offset n and sums getValue
	 * the same way.
	 */
	public void parseEntries(int target) {
		ArrayList items = new ArrayList();
		int i = target;
		int j = 0;
		int k = 0;
		int m;
		int n = m = 0;
		int i1 = 0;
		while ((n < this.data.length) && (j < i)) {
			PartHeader entry = new PartHeader();
			k = entry.readFrom(this.data, n);
			n += k;
			m += k;
			j += entry.getSize();
			items.add(entry);
			if ((n < this.data.length) && (j == target)) {
				i++;
			}

		}

		if (this.data.length > 0) {
		}

		this.entries = (PartHeader[]) items
				.toArray(new PartHeader[items.size()]);

		items = new ArrayList();
		int q = target;
		while ((n < this.data.length) && (i1 < q)) {
			ValueWithBlock value = new ValueWithBlock();
			k = value.readFrom(this.data, n);
			n += k;
			m += k;
			i1 += value.getValue();
			items.add(value);
			if ((n < this.data.length) && (i1 == target)) {
				q++;
			}
		}

		if (this.data.length > 0) {
		}

		this.properties = ((ValueWithBlock[]) items
				.toArray(new ValueWithBlock[items.size()]));
	}

	public PartHeader[] getEntries() {
		return this.entries;
	}

	public ValueWithBlock[] getProperties() {
		return this.properties;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.write(getOptions(), out);
		LittleEndianReader.write(getRecordType(), out);
		LittleEndianReader.write(this.data.length, out);
		out.write(this.data);
	}
}
