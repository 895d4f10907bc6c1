package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.ByteArrayReader;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.util.IntArrays;

import java.io.IOException;

import junit.framework.Assert;

public class TextPropertyTable extends Sector {
	int pieceCount;
	int index;
	int[] fcs = new int[102];
	short[] offsets = new short[101];
	ByteArrayReader sprmReader = new ByteArrayReader();
	SpanPropertiesReader propertyFactory;

	/**
	 * Create a new TextPropertyTable
	 * 
	 */
	public TextPropertyTable(DocumentContext ctx) {
		super();
		propertyFactory = new SpanPropertiesReader(ctx);
	}

	private ParagraphFormatInfo readProperties(short properties, SpanStyle style)
			throws IOException {
		ParagraphFormatInfo props = null;
		if (properties != 0) {
			short propSize = (short) ((data[properties] & 255));
			sprmReader.setBuffer(data, properties + 1, propSize);
			props = propertyFactory.parseSpan(sprmReader, style);
		} else {
			props = new ParagraphFormatInfo();
		}
		return props;
	}

	/**
	 * @return first position in formatted area
	 */
	public int getFirstPosition() {
		return fcs[0];
	}

	/**
	 * @return last position in formatted area
	 */
	public int getLastPosition() {
		return fcs[pieceCount];
	}

	/**
	 * @return current position in formatted area
	 */
	public int getCurrentPosition() {
		Assert.assertTrue(index <= pieceCount);
		return fcs[index];
	}

	/**
	 * @return current set of properties in formatted area
	 */
	public ParagraphFormatInfo getCurrentProperties(SpanStyle style)
			throws IOException {
		Assert.assertTrue(index - 1 <= pieceCount);
		return readProperties((short) (offsets[index - 2] * 2), style);
	}

	/**
	 * Load a sector into this Sector class
	 * 
	 * @param in
	 *            the main stream of the file
	 * @param pos
	 *            the position of the sector to load
	 * @throws IOException
	 */
	@Override
	public void load(CompoundStreamReader in, int pos) throws IOException {
		super.load(in, pos);
		pieceCount = LittleEndian.getUByte(data, 511);
		if (pieceCount <= 0 || pieceCount > 101) {
			throw new BadWordFormatException();
		}
		for (int i = 0; i < pieceCount + 1; i++) {
			fcs[i] = LittleEndian.getInt(data, i * 4);
		}
		int offsetOffset = (pieceCount + 1) * 4;
		for (int i = 0; i < pieceCount; i++) {
			offsets[i] = LittleEndian.getUByte(data, offsetOffset + i);
		}
		this.index = 1;
	}

	/**
	 * Sets the current character position in the formatted text stream
	 * 
	 * @param charPos
	 *            position to set
	 */
	public void seek(int charPos) {
		if ((charPos >= fcs[index]) || (charPos < fcs[index - 1])) {
			int insert = IntArrays
					.findInsertionPoint(fcs, charPos, 0, pieceCount);
			if (fcs[insert] == charPos) {
				index = insert + 1;
			} else {
				index = insert;
			}
		}
	}
}
