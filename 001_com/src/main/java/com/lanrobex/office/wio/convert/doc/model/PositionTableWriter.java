/*
 * Collects character positions with matching pointer records, then writes a type byte, a byte
 * size, the positions and the records.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;

public class PositionTableWriter {

	private IntArrayList cpList;
	private ArrayList<FkpPointer> entries;

	public PositionTableWriter() {

		this.cpList = new IntArrayList();
		// The leading 0 keeps cpList one longer than entries, which writeTable relies on.
		this.cpList.add(0);
		entries = new ArrayList<FkpPointer>();
	}

	public void addEntry(int cp, int fc) {

		cpList.add(cp);
		FkpPointer entry = new FkpPointer(fc, true);
		entries.add(entry);
	}

	public int writeTable(OLEOutputStream2 output) throws IOException {

		output.writeByte((byte) 0x02);
		int count = entries.size();
		int size = FkpPointer.getSize() * count + (count + 1) * 4;
		output.writeInt(size);
		for (int i = 0; i < count + 1; i++) {
			output.writeInt(cpList.get(i));
		}
		for (FkpPointer entry : entries) {
			entry.write(output);
		}

		// Adds the type byte and the 4-byte size field, which size leaves out.
		return size + 5;
	}
}
