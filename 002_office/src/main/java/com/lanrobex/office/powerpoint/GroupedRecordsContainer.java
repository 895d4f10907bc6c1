/*
 * Indexes a container's children into groups keyed by SingleIntAtom2 records, without changing the
 * children array that writeTo emits. A new instance has no children and an empty group array.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class GroupedRecordsContainer extends RecordContainer {

	private RecordPairIndex[] groupedEntries;

	public GroupedRecordsContainer() {
		super();
		setVersion((short) 0xF);
		setRecordType(RECORD_TYPE_GROUPED_RECORDS);

		groupedEntries = new RecordPairIndex[0];
	}

	public GroupedRecordsContainer(byte[] bytes, int offset, int len) {
		super();

		readHeader(bytes, offset);
		children = BaseRecord.readRecords(bytes, offset + 8, len - 8);

		Vector<RecordPairIndex> vector = new Vector<RecordPairIndex>();

		// each SingleIntAtom2 starts a group made of the records that follow it
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof SingleIntAtom2) {
				int nextID;
				for (nextID = i + 1; nextID < children.length; nextID++) {
					if (children[nextID] instanceof SingleIntAtom2) {
						break;
					}
				}
				// E.g. children [S, a, b, S, c] give groups (S, [a, b]) and (S, [c]). Records
				// before the first S join no group, and an S directly followed by another S gets
				// an empty array.
				int rLength = nextID - i - 1;
				BaseRecord[] records = new BaseRecord[rLength];
				System.arraycopy(children, i + 1, records, 0, (nextID - i - 1));
				vector.add(new RecordPairIndex((SingleIntAtom2) children[i],
						records));
				// Skipping rLength, plus the loop's own increment, lands i on the next
				// SingleIntAtom2 or on the end.
				i += rLength;
			}
		}
		groupedEntries = vector
				.toArray(new RecordPairIndex[vector.size()]);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getRecordType(), children, out);
	}

	private static final short RECORD_TYPE_GROUPED_RECORDS = (short) -3777;
}
