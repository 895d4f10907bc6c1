/*
 * Reads one sector of a bin table and gets character properties out of it by text position. read
 * fills positions and offsets from the sector and sets the cursor to 1, seek moves the cursor to
 * the range that holds a position, and readCurrent decodes the property data chosen by the cursor.
 * That data is decoded through a PieceBuffer and a CharacterPropertiesReader, both shared by every
 * read.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.common.ArrayUtils;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.util.ByteUtils;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.PieceBuffer;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;

import java.io.IOException;

public class PapxBinTable extends Sector
{
	int[] positions;
	short[] offsets;
	int unusedFlag;
	int unusedCount;
	int cursor;
	int firstIndex;
	int entryCount;
	PieceBuffer pieceBuffer;
	CharacterPropertiesReader styleReader;

	public PapxBinTable(DocumentContext context)
	{
		positions = new int[102];
		offsets = new short[101];
		pieceBuffer = new PieceBuffer();
		styleReader = new CharacterPropertiesReader(context);
	}

	private CharacterProperties readAt(short pos, SpanStyle style)
			throws IOException
	{
		CharacterProperties charProps;
		// Offset zero means the entry has no property data, so default properties are returned and
		// the buffer is left untouched.
		if (pos != 0)
		{
			// the first byte at the offset holds the length of the property data
			short cbUpx = (short) (data[pos] & 0xFF);

			// The length byte is masked to 0..255, and the property data starts right after it.
			pieceBuffer.load(data, pos + 1, cbUpx);

			charProps = styleReader.read(pieceBuffer, style);

		} else
		{
			charProps = new CharacterProperties();
		}
		return charProps;
	}


	public int getFirstPos()
	{
		return positions[0];
	}

	public int getLastPos()
	{
		return positions[entryCount];
	}

	public int getCurrentPos()
	{
		if (cursor > entryCount)
			throw new AssertionError();
		return positions[cursor];
	}

	public CharacterProperties readCurrent(SpanStyle style) throws IOException
	{
		if (cursor - 1 > entryCount)
			throw new AssertionError();
		int i = cursor - 2;
		// Stored offsets count two-byte units, so a stored 200 addresses byte 400 of the sector.
		return readAt((short) (offsets[i] * 2), style);
	}

	@Override
	public void read(DocStreamReader reader, int size) throws IOException
	{
		super.read(reader, size);
		// The entry count is kept in the sector's last byte and must be 1 to 101 to fit the
		// arrays; positions take entryCount+1 ints from byte 0, and the offsets take one byte each
		// right after them.
		entryCount = ByteUtils.getUnsignedByte(data, 511);
		if (entryCount <= 0 || entryCount > 101)
		{
			throw new BadWordFormatException();
		}
		int i;
		for (i = 0; i < entryCount + 1; i++)
		{
			positions[i] = ByteUtils.getInt(data, i * 4);
		}
		int offsetsStart = (entryCount + 1) * 4;
		for (i = 0; i < entryCount; i++)
		{
			offsets[i] = (short) ByteUtils.getUnsignedByte(data, offsetsStart + i);
		}

		cursor = 1;
	}

	public void seek(int position)
	{
		// A search runs only when position lies outside [positions[cursor-1], positions[cursor]).
		if (position >= positions[cursor] || position < positions[cursor - 1])
		{
			int i = ArrayUtils.binarySearch(positions, position, 0, entryCount);
			// On an exact hit the cursor goes one past it, so the range starts at position: with
			// positions 0, 10, 20, seeking 10 gives cursor 2 and range [10, 20).
			if (positions[i] != position)
			{
				cursor = i;
			} else
			{
				cursor = i + 1;
			}
		}

	}


}
