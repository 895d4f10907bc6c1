/*
 * Parses ascending character positions with one pointer record per gap between them, and finds the
 * record covering a position by binary search.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;

import com.lanrobex.list.IntArrayList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class PositionTable2 {

	public int[] charPositions;

	public FkpPointer[] pieces;

	public PositionTable2(CompoundStreamReader stream) throws IOException {
		int lcbPlcfPcd = stream.readInt();

		// After the first 4-byte position each entry takes 12 bytes: a 28-byte table gives 2
		// pointers and 3 positions.
		int fcCount = (lcbPlcfPcd - 4) / 12;
		if (fcCount <= 0) {
			throw new BadWordFormatException();
		}

		IntArrayList positions = new IntArrayList();
		for (int i = 0; i < (fcCount + 1); i++) {
			positions.add(stream.readInt());
		}
		ArrayList<FkpPointer> entries = new ArrayList<FkpPointer>();
		for (int i = 0; i < fcCount; i++) {
			entries.add(new FkpPointer(stream));
		}

		charPositions = new int[fcCount + 1];
		for (int i = 0; i < (fcCount + 1); i++) {
			charPositions[i] = positions.get(i);
		}
		pieces = entries.toArray(new FkpPointer[fcCount]);
	}
	public PositionTable2() {

	}
	/**
	 * Returns the index of the piece containing the given character position.
	 */
	public int findPieceIndex(int cp) {

		int p = Arrays.binarySearch(charPositions, cp);

		// A miss yields -(insertion)-1, turned into the last start at or below cp: positions
		// {0,10,25} and cp 12 give -3, then 1; a cp before the first position gives -1.
		return p < 0 ? -p - 2 : p;
	}
}
