package com.lanrobex.office.wio.convert.doc.types;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

/**
 * The document properties (DOP) of a Word binary file, kept as the bytes of the table stream so
 * that a document read and written again keeps them. Its size follows the Word version of the FIB.
 */
public abstract class DOPAbstractType implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Offsets of the DopBase fields that a new document sets. */
	private static final int NFTN_OFFSET = 2;
	private static final int DXA_TAB_OFFSET = 10;
	private static final int DXA_HOTZ_OFFSET = 14;

	protected byte[] data;

	/** Document properties of a new document: default tab stop every half inch. */
	protected DOPAbstractType() throws IOException {
		data = new byte[getSize(FIBAbstractType.WordVersion.word97)];
		putShort(NFTN_OFFSET, 1 << 2); // first footnote number 1
		putShort(DXA_TAB_OFFSET, 720);
		putShort(DXA_HOTZ_OFFSET, 360);
	}

	/** Reads the properties at the stream's position. */
	protected DOPAbstractType(CompoundStreamReader stream, FIBAbstractType.WordVersion version) throws IOException {
		data = stream.readBytes(getSize(version));
	}

	public static int getSize(FIBAbstractType.WordVersion version) {
		if (version == null) {
			return 500;
		}
		switch (version) {
		case word2000:
			return 544;
		case word2002:
			return 594;
		case word2003:
			return 616;
		case word2007:
			return 674;
		default:
			return 500;
		}
	}

	/**
	 * Writes the properties in the size that the given version has, padded with zeros, and returns
	 * the number of bytes written.
	 */
	public int write(OLEOutputStream2 out, FIBAbstractType.WordVersion version) throws IOException {
		int size = getSize(version);
		byte[] bytes = new byte[size];
		System.arraycopy(data, 0, bytes, 0, Math.min(size, data.length));
		out.write(bytes);
		return size;
	}

	private void putShort(int offset, int value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >> 8);
	}
}
