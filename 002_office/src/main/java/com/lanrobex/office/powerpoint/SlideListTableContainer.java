/*
 * Container record of type 12017 that holds a CountAtom followed by IdTripleAtom entries. Parsing
 * collects every IdTripleAtom into entries and checks their number against the count, while
 * writing emits the children unchanged.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SlideListTableContainer extends RecordContainer {

	private CountAtom countAtom;
	private IdTripleAtom[] entries;

	/**
	 * A new table has a CountAtom with count 0 and no entries, so it already satisfies the count
	 * check.
	 */
	public SlideListTableContainer() {
		super();

		setRecordVersion((short) 0x0f);
		setRecordType((short) 12017);

		countAtom = new CountAtom();
		addChild(countAtom);

		entries = new IdTripleAtom[0];
	}

	public SlideListTableContainer(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		children = BaseRecord.parseRecords(data, cursor, length - 8);

		List<IdTripleAtom> list = new ArrayList<IdTripleAtom>();
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof CountAtom) {
				countAtom = (CountAtom) children[i];
			} else if (children[i] instanceof IdTripleAtom) {
				list.add((IdTripleAtom) children[i]);
			}
		}

		// Example: a CountAtom of 3 with only two IdTripleAtom children, or no CountAtom at all,
		// throws IllegalStateException; if several CountAtoms appear, the last one is checked.
		if (countAtom == null || countAtom.getCount() != list.size()) {
			throw new IllegalStateException(
					"The child in SlideListTable10Container is wrong!");
		}

		entries = list.toArray(new IdTripleAtom[list.size()]);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeRecord(getVersionAndInstance(), getRecordType(), children, stream);
	}

}
