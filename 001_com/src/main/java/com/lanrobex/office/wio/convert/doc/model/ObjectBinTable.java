/*
 * Stores a list of CharacterPosition entries of 4 bytes each on top of RecordList. The untyped
 * readEntry and writeEntry hooks forward to typed helpers, which let CharacterPosition read and
 * write itself.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class ObjectBinTable extends RecordList {
	/**
	 * Creates a new empty position table.
	 * 
	 */
	public ObjectBinTable() {
		super();
	}

	/**
	 * Loads an existing position table from a stream.
	 * 
	 * @param r
	 * @param len
	 * @throws IOException
	 */
	public ObjectBinTable(CompoundStreamReader r, int len) throws IOException {
		super(r, len);
	}

	@Override
	public int entrySize() {
		return 4;
	}

	@Override
	protected Object readEntry(CompoundStreamReader r) throws IOException {
		return readEntry3(r);
	}

	@Override
	protected int writeEntry(OLEOutputStream2 out, Object o) throws IOException {
		// Any entry that is not a CharacterPosition fails here with ClassCastException.
		return writeEntry(out, (CharacterPosition) o);
	}

	protected synchronized CharacterPosition readEntry3(CompoundStreamReader r)
			throws IOException {
		return new CharacterPosition(r);
	}

	protected synchronized int writeEntry(OLEOutputStream2 out,
			CharacterPosition ca) throws IOException {
		// Returns the byte count reported by writeCharacterPosition.
		return ca.writeCharacterPosition(out);
	}

}
