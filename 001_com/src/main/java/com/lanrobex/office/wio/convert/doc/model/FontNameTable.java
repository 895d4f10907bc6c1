package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class FontNameTable extends RecordList {
	/**
	 * Creates a new empty position table.
	 * 
	 */
	public FontNameTable() {
		super();
	}

	/**
	 * Loads an existing position table from a stream.
	 * 
	 * @param r
	 * @param len
	 * @throws IOException
	 */
	public FontNameTable(CompoundStreamReader r, int len) throws IOException {
		super(r, len);
	}

	/**
	 * returns the index of a fc in the FontNameTable, or -1 if the fc does not
	 * exist
	 * 
	 * @param fc
	 * @return the index of the fc, or -1
	 */
	public int indexOfFc(int fc) {
		for (int i = 0; i < values.size(); i++) {
			if (values.get(i) == fc)
				return i;
		}
		return -1;
	}

	public int findIndexByOffset(int offset) {
		for (int i = 0; i < items.size(); i++) {
			if (((AuthorEntry) items.get(i)).value == offset)
				return i;
		}
		return -1;
	}

    @Override
	public int entrySize() {
        return 30;
    }

	@Override
	protected Object readEntry(CompoundStreamReader r) throws IOException {
		return readEntry4(r);
	}

	@Override
	protected int writeEntry(OLEOutputStream2 out, Object o) throws IOException {
		return writeEntry(out, (AuthorEntry) o);
	}

	protected synchronized AuthorEntry readEntry4(CompoundStreamReader r)
			throws IOException {
		AuthorEntry ret = new AuthorEntry();
		int size = 9;
		char[] data = new char[9];
		int len = r.readUnsignedShort();
		for (int i = 0; i < data.length; i++) {
			data[i] = r.readChar();
		}
		ret.name = new String(data, 0, Math.min(len, size));
		ret.index = r.readUnsignedShort();
		r.seek(OLEOutputStream2.SeekType.current, 4); // reserved1
		ret.value = r.readInt();
		return ret;
	}

	protected synchronized int writeEntry(OLEOutputStream2 out, AuthorEntry o)
			throws IOException {
		out.writeWord(Math.min(o.name.length(), 9));
		for (int i = 0; i < 9; i++) {
			if (i >= o.name.length())
				out.writeChar((char) 0);
			else
				out.writeChar(o.name.charAt(i));
		}
		out.writeWord(0);
		out.writeWord(0);
		out.writeWord(0);
		out.writeInt(o.value);
		return entrySize();
	}
}
