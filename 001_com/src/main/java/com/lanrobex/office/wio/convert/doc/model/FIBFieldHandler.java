/*
 * Holds the FIB's table of (offset, length) int pairs, either read from a stream or sized from a
 * Word version, and writes it back as a short count followed by every int. Callers address pair i
 * through getStart/getLength and their setters, which map it to array slots 2i and 2i+1.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

public class FIBFieldHandler implements Serializable {
	private static final long serialVersionUID = -3306474548861570628L;
	// pairs of (offset, length)
	private int[] fields;
	public FIBFieldHandler(CompoundStreamReader stream) throws IOException {
		int count = stream.readShort();
		if (count < 0) {
			throw new BadWordFormatException("Unknow field count : " + count);
		}
		// A count of zero gives an empty array, and negative shorts are rejected above, so the
		// table holds at most 32767 pairs.
		fields = new int[2 * count];
		for (int x = 0; x < count; x++) {
			int offset = stream.readInt();
			int length = stream.readInt();
			fields[x * 2] = offset;
			fields[x * 2 + 1] = length;
		}
	}

	public FIBFieldHandler(FIBAbstractType.WordVersion version) {
		switch (version) {
		case word97:
			// Each case fixes the pair count; for example, word97 gets 0x5d = 93 pairs, i.e. 186
			// ints.
			fields = new int[2 * 0x005d];
			break;
		case word2000:
			fields = new int[2 * 0x006c];
			break;
		case word2002:
			fields = new int[2 * 0x0088];
			break;
		case word2003:
			fields = new int[2 * 0x00a4];
			break;
		case word2007:
			fields = new int[2 * 0x00b7];
			break;
		default:
			throw new IllegalArgumentException("Unknow Version : " + version);
		}
	}

	void write(OLEOutputStream2 stream) throws IOException {
		stream.writeShort((short) (fields.length / 2));
		for (int i : fields) {
			stream.writeInt(i);
		}
	}

	public void setDefaults() {
		// Pair 0x57 (87) must exist, so this needs at least 88 pairs. Every version-built array
		// has that many, but a stream-read one with fewer throws ArrayIndexOutOfBoundsException.
		fields[2 * 0x57 + 0] = 0xE201D100;
		fields[2 * 0x57 + 1] = 0x01CB07C6;
	}

	public int getSize() {
		// Counts the 2-byte count plus 4 bytes per int, matching write: for word97, 186 * 4 + 2 =
		// 746.
		return fields.length * 4 + 2;
	}

	public int getStart(int idx) {
		return fields[idx * 2];
	}

	public void setStart(int idx, int value) {
		fields[idx * 2] = value;
	}

	public int getLength(int idx) {
		return fields[idx * 2 + 1];
	}

	public void setLength(int idx, int value) {
		fields[idx * 2 + 1] = value;
	}

}
