/*
 * Parses one sector of a paged property table: ascending positions, an offset byte per entry, and
 * the entry count in the last byte. read must run first to fill these and reset the cursor; seek
 * then picks the entry covering a position, and getCurrent or loadCurrent pass that entry's
 * property bytes to a SprmReader.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.util.ArrayUtils;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.util.ByteUtils;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.PieceBuffer;
import com.lanrobex.office.wio.convert.doc.PropertyChange;

import java.io.IOException;

public class BinTable extends Sector {
	/**
	 * Holds count + 1 boundaries; entry i spans positions[i] up to positions[i + 1].
	 */
	int[] positions;
	/**
	 * Word offset of each entry's property record within the sector; zero means the entry has
	 * none.
	 */
	short[] lengths;
	int count;
	SprmReader handler;
	DocStreamReader stream;
	int currentIndex;
	int cachedIndex;

	PieceBuffer reader;

	public BinTable(DocumentContext doc, DocStreamReader stream) {
		reader = new PieceBuffer();

		positions = new int[30];
		lengths = new short[29];
		handler = new SprmReader(doc);
		this.stream = stream;

	}

	public int getFirstPosition() {
		return positions[0];
	}

	public int getLastPosition() {
		return positions[count];
	}

	public int getCurrentPosition() {
		if (currentIndex > count) {
			throw new AssertionError();
		}
		return positions[currentIndex];
	}

	/**
	 * Doubles the stored word offset into a byte offset, so a stored 64 becomes 128.
	 */
	public ParagraphState getCurrent() throws IOException {
		if (currentIndex - 1 > count) {
			throw new AssertionError();
		}
		return readEntry((short) (lengths[currentIndex - 2] * 2));
	}

	public void loadCurrent(PropertyChange cur) throws IOException {
		if (currentIndex - 1 > count) {
			throw new AssertionError();
		}
		loadEntry((short) (lengths[currentIndex - 2] * 2), cur);
	}

	@Override
	public void read(DocStreamReader inputStream, int sectorIndex)
			throws IOException {
		super.read(inputStream, sectorIndex);

		// The last byte holds the entry count, which must fit the 29 offset slots.
		count = ByteUtils.getUnsignedByte(data, 511);
		if (count <= 0 || count > 29) {
			throw new BadWordFormatException();
		}
		for (int i = 0; i < count + 1; ++i) {
			positions[i] = ByteUtils.getInt(data, (i * 4));
		}
		// Offset bytes follow the positions at a 13-byte stride; with count 3, positions use bytes
		// 0 to 15 and offsets sit at 16, 29 and 42.
		int offset = (count + 1) * 4;
		for (int i = 0; i < count; ++i) {
			lengths[i] = (short) ByteUtils.getUnsignedByte(data, i * 13 + offset);
		}

		currentIndex = 1;
	}

	private ParagraphState readEntry(short offset) throws IOException {

		ParagraphState properties = null;
		if (offset != 0) {
			// A nonzero byte gives length * 2 - 1 bytes from offset + 1, so 3 gives 5; zero means
			// the next byte holds the length, so 4 gives 8 bytes from offset + 2.
			short length = (short) (data[offset] & 0x00FF);
			if (length != 0) {
				reader.setData(data, offset + 1, length * 2 - 1);
			} else {
				length = (short) (data[offset + 1] & 0x00FF);
				reader.setData(data, offset + 2, length * 2);
			}
			properties = handler.readProperties(reader, stream);
		}

		return properties;
	}

	/**
	 * Same record layout as readEntry, but applies the bytes to the given change.
	 */
	private void loadEntry(short offset, PropertyChange change)
			throws IOException {
		if (offset != 0) {
			short length = (short) (data[offset] & 0x00FF);
			if (length != 0) {
				reader.setData(data, offset + 1, length * 2 - 1);
			} else {
				length = (short) (data[offset + 1] & 0x00FF);
				reader.setData(data, offset + 2, length * 2);
			}
			handler.applyProperties(reader, stream, change);
		}
	}

	/**
	 * Keeps the cursor while position lies in the current entry's range; otherwise it searches the
	 * boundaries, and an exact boundary hit moves one past it.
	 */
	public void seek(int position) {
		// Cache miss.
		if (position >= positions[currentIndex]
				|| position < positions[currentIndex - 1]) {
			int index = ArrayUtils.binarySearch(positions, position, 0, count);

			if (positions[index] != position) {
				currentIndex = index;
			} else {
				currentIndex = (index + 1);
			}
		}
	}
}
