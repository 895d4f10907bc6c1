/*
 * Keeps the FIB's trailing list of short values, either read from a stream with its leading count
 * or sized from a Word version, and writes it back as that count followed by each short.
 * FileInformationBlock reads element 0 to pick the document's version, and it turns the element
 * count from getSize into bytes itself.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

import junit.framework.Assert;

public class FIBNewFieldHandler implements Serializable {
	private static final long serialVersionUID = -2677000239337637813L;
	private short[] fields;
	public FIBNewFieldHandler(CompoundStreamReader stream) throws IOException {
		int count = stream.readShort();
		if (count < 0) {
			throw new BadWordFormatException("Unknow field count : " + count);
		}
		fields = new short[count];
		for (int x = 0; x < count; x++) {
			fields[x] = stream.readShort();
		}
	}

	/**
	 * Only word97, word2000, word2003 and word2007 are sized here. Any other value reaches
	 * Assert.fail, which throws AssertionFailedError.
	 */
	public FIBNewFieldHandler(FIBAbstractType.WordVersion version) {
		if (version == FIBAbstractType.WordVersion.word97) {
			fields = new short[0];
		} else if (version == FIBAbstractType.WordVersion.word2000) {
			fields = new short[2];
		} else if (version == FIBAbstractType.WordVersion.word2003) {
			fields = new short[2];
		} else if (version == FIBAbstractType.WordVersion.word2007) {
			fields = new short[5];
		} else {
			Assert.fail();
		}
	}

	public void setDefaults() {
		// The empty word97 array has no slot 0, so nothing is set.
		if (fields.length == 0) {
			return;
		}
		// 268 is the value that FileInformationBlock.readFrom maps to word2003.
		fields[0] = 268;
	}

	void write(OLEOutputStream2 stream) throws IOException {
		stream.writeShort((short) fields.length);
		for (int i = 0; i < fields.length; i++) {
			stream.writeShort(fields[i]);
		}
	}

	public int getSize() {
		// Returns the element count, not a byte size. For word2007 that is 5, which
		// FileInformationBlock.getSize turns into 2 + 5 * 2 = 12 bytes.
		return fields.length;
	}

	public short getValue(int idx) {
		return fields[idx];
	}

}
