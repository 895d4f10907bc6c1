/*
 * Container record whose parsed children are scanned for adjacent IntPairRecord2 and
 * ElementListContainer pairs, each grouped into a ShapeEntry; writing re-emits the children array
 * with this record's options and type.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class EventBindingList extends RecordContainer {
	public EventBindingList() {
		this.setOptions((short) 0xF);
		this.setRecordType((short) 0xFB3);
		bindings = new ShapeEntry[10];
	}

	public EventBindingList(byte[] data, int startOffset, int length) {
		this.readHeader(data, startOffset);

		// Children span the header's record length after the 8-byte header; the length argument is
		// not used.
		children = BaseRecord.parseRecords(data, startOffset + 8, this.getRecordLength());

		Vector<ShapeEntry> vec = new Vector<ShapeEntry>();
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof IntPairRecord2
					&& i + 1 < children.length
					&& children[i + 1] instanceof ElementListContainer) {
				ShapeEntry entry =
						new ShapeEntry((IntPairRecord2) children[i],
								(ElementListContainer) children[i + 1]);

				vec.add(entry);
				// Skips the list half of the pair; an IntPairRecord2 with no list after it is left
				// out of bindings but stays in children.
				++i;
			}
		}
		bindings = vec.toArray(new ShapeEntry[vec.size()]);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(this.getOptions(), this.getRecordType(), children, out);
	}

	private ShapeEntry[] bindings;
}
