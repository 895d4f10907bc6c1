/*
 * Keeps a list of 4-byte positions next to the entries of the inherited PositionTable. The loading
 * constructor lets the superclass read its part first and then reads one int per index reported by
 * getMaxIndex(). write emits the superclass data followed by these positions, so the two lists
 * must stay in step.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class CharPositionTable extends PositionTable {
	IntArrayList positions = new IntArrayList();

	/**
	 * Creates a new empty position table.
	 * 
	 */
	public CharPositionTable() {
		super();
	}

	/**
	 * Loads an existing position table from a stream.
	 * 
	 * @param r
	 * @param len
	 * @throws IOException
	 */
	public CharPositionTable(CompoundStreamReader r, int len) throws IOException {
		super(r, len);
		// getMaxIndex() is only meaningful once super(r, len) has consumed its part of the stream,
		// so this loop must follow it.
		for (int i = 0; i < getMaxIndex(); i++) {
			positions.add(r.readInt());
		}
	}

	public void add2(int position) {
		positions.add(position);
	}

	public int getPosition(int i) {
		return positions.get(i);
	}

    @Override
	public int entrySize() {
        return 4;
    }

	/**
	 * Only replaces an existing entry; an index at or past the end raises AssertionError instead
	 * of growing the list.
	 */
	public void set(int tabNumIndex, int position2) {
		if (tabNumIndex >= positions.size())
			throw new AssertionError();
		positions.set(tabNumIndex, position2);
	}

    @Override
    public int write(OLEOutputStream2 out) throws IOException {
        // There must be exactly one position fewer than inherited values, e.g. 4 values need 3
        // positions, or writing is refused.
        if (positions.size() != values.size() - 1)
            throw new AssertionError();
        int len = super.write(out);
        for (int i = 0; i < positions.size(); i++) {
            out.writeInt(positions.get(i));
        }
        // Adds 4 bytes per position to the superclass byte count, e.g. 3 positions add 12.
        return len + positions.size() * 4;
    }
}
