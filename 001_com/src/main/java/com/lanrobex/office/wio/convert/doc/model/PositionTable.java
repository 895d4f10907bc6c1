/*
 * Keeps a list of int positions, read from a table stream or appended one at a time, plus a cursor
 * that seek and advance move past positions in ascending order. getCurrentIndex and isCurrent
 * report on the entry just before the cursor, and write emits every value as a 4-byte int.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class PositionTable {
	protected int cursor;
	protected IntArrayList values;

	public PositionTable() {
		cursor = 0;
		values = new IntArrayList();
	}

	public PositionTable(CompoundStreamReader table,
			int max) throws IOException {
		cursor = 0;
		// Each entry takes 4 bytes for its position plus entrySize() data bytes, and there is one
		// more position than entries. For example, max 20 with entrySize 0 gives 4 entries and
		// reads 5 ints. entrySize is called during construction, so a subclass override runs
		// before that subclass's fields are set.
		int entries = (max - 4) / (4 + entrySize());
		values = new IntArrayList(entries + 1);
		for (int x = 0; x < entries + 1; x++) {
			values.add(table.readInt());
		}
	}

	protected int entrySize() {
		return 0;
	}

	public int getMaxIndex() {
		return values.size() - 1;
	}

	public int write(OLEOutputStream2 out) throws IOException {
		for (int x = 0; x < values.size(); x++) {
			out.writeInt(values.get(x));
		}
		// Returns the number of bytes written, 4 per value.
		return values.size() * 4;
	}

	public void add(int v) {
		values.add(v);
	}

	public int getValue(int idx) {
		return values.get(idx);
	}

	public int getLast() {
		return values.get(values.size() - 1);
	}

	// restarts from the beginning and moves past every position not after tempPos
	public void seek(int tempPos) {
		cursor = 1;
		int length = values.size();
		// Example: with values 0, 10, 20 and tempPos 15 the cursor stops at 2, so getCurrentIndex
		// gives 1.
		while ((cursor < length) && (values.get(cursor) <= tempPos)) {
			cursor++;
		}
	}

	public int getCurrentIndex() {
		return cursor - 1;
	}

	public boolean isCurrent(int newStart) {
		return (values.get(cursor - 1) == newStart);
	}

	// moves forward from the current position, never onto the last entry
	public void advance(int pos) {
		// Example: with values 0, 10, 20, cursor 1 and pos 25, the loop stops at cursor 2, whereas
		// seek(25) would reach 3. It never moves the cursor back.
		while (cursor < values.size() - 1 && values.get(cursor) <= pos) {
			cursor++;
		}
	}
}
