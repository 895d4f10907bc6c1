package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The atom (type 1011) that leads each entry of a slide, master or notes list: the persist
 * reference of the sheet's container, its flags, the number of text groups that follow it and the
 * sheet id that slides, notes and the document atom point at.
 */
public class GroupHeader extends AtomRecord {

	private int persistRef;
	private int flags;
	private int textCount;
	private int persistId;
	private int reserved;

	/** A header for a new list entry; typeId goes to the flags, which getTypeId reads back. */
	public GroupHeader(int typeId) {
		setVersion((short) 0);
		setType((short) 1011);
		setLength(20);
		flags = typeId;
	}

	public GroupHeader(byte[] source, int start, int len) {
		readHeader(source, start);
		int pos = start + 8;
		persistRef = LittleEndianReader.readInt(source, pos);
		flags = LittleEndianReader.readInt(source, pos + 4);
		textCount = LittleEndianReader.readInt(source, pos + 8);
		persistId = LittleEndianReader.readInt(source, pos + 12);
		if (getLength() >= 20) {
			reserved = LittleEndianReader.readInt(source, pos + 16);
		}
	}

	/** The persist object id of the sheet's container. */
	public int getPersistRef() {
		return persistRef;
	}

	/** The sheet id that other records use to name this sheet. */
	public int getPersistId() {
		return persistId;
	}

	public int getTypeId() {
		return flags;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(persistRef, out);
		writeInt(flags, out);
		writeInt(textCount, out);
		writeInt(persistId, out);
		writeInt(reserved, out);
	}
}
