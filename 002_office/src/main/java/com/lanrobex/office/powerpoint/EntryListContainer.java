/*
 * Reads and writes a container record whose parsed children are also filtered into an array of
 * option atoms.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Record type 0xF13E
 */
public class EntryListContainer extends RecordContainer {

	private OptionAtom[] entries;

	public EntryListContainer() {
		super();

		setVersion((short)0x000f);
		setInstance(1);
		setType((short)0xf13e);

		// A new container starts with no children in entries.
		entries = new OptionAtom[0];
	}

	/**
	 * From start, bytes hold an 8-byte header followed by len - 8 bytes of child records.
	 */
	public EntryListContainer(byte[] bytes, int start, int len) {
		super();
		readHeader(bytes, start);

		children = BaseRecord.parseRecords(bytes, start + 8, len - 8);

		// keep only the option atoms whose value type is 3
		Vector<OptionAtom> options = new Vector<OptionAtom>();
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof OptionAtom) {
				OptionAtom option = (OptionAtom)children[i];
				if (3 == option.getValueType()) {
					options.add(option);
				}
			}
		}
		// An option with any other value type is left out of entries but stays in children, so
		// writeTo still emits it.
		entries = options.toArray(new OptionAtom[options.size()]);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getVersion(), getType(), children, out);
	}
	
}
