/*
 * Atom of six little-endian ints after the 8-byte header, read in the parsing constructor and
 * written back in the same order. It also maps the update-mode int to a program name kept in
 * programName, which writeTo does not write.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExOleObjAtom extends AtomRecord {
	private int typeCode, objectId, aspect, updateMode, comOptions, reserved;

	private String programName;

	/**
	 * Any value without a case, such as 9 through 11 or a negative number, falls back to Default,
	 * the same as 0.
	 */
	public String programNameFor(int updateMode) {
		String progName = "Default";

		switch (updateMode) {
		case 0:
			progName = "Default";
			break;
		case 1:
			progName = "Clipart";
			break;
		case 2:
			progName = "WordDoc";
			break;
		case 3:
			progName = "Excel";
			break;
		case 4:
			progName = "Graph";
			break;
		case 5:
			progName = "OrgChart";
			break;
		case 6:
			progName = "Equation";
			break;
		case 7:
			progName = "WordArt";
			break;
		case 8:
			progName = "Sound";
			break;
		case 12:
			progName = "Project";
			break;
		case 13:
			progName = "NoteIt";
			break;
		case 14:
			progName = "ExcelChart";
			break;
		case 15:
			progName = "MediaPlayer";
			break;
		case 16:
			progName = "WordPad";
			break;
		case 17:
			progName = "Visio";
			break;
		case 18:
			progName = "WordODF";
			break;
		case 19:
			progName = "ExcelODF";
			break;
		case 20:
			progName = "PPTODF";
			break;
		}

		return progName;
	}

	public ExOleObjAtom() {
		setVersion((short) 0x0000);
		setType((short) 0xFC3);
		setLength(6 * 4); // Six UInt32LEs
	}

	public ExOleObjAtom(byte[] source, int start, int len) {
		// Get the details
		this.readHeader(source,start);
		// Field k sits at start + 8 + 4k; for start 0, updateMode is read from bytes 20 to 23.
		typeCode = LittleEndianReader.readInt(source, start + 0 + 8);
		objectId = LittleEndianReader.readInt(source, start + 4 + 8);
		aspect = LittleEndianReader.readInt(source, start + 8 + 8);
		updateMode = LittleEndianReader.readInt(source, start + 12 + 8);
		comOptions = LittleEndianReader.readInt(source, start + 16 + 8);
		reserved = LittleEndianReader.readInt(source, start + 20 + 8);

		// The name comes from updateMode and is set only here, so a new atom keeps programName
		// null.
		programName = programNameFor(updateMode);
	}

	// Save ourselves back to disk
	@Override
	public void writeTo(OutputStream out) throws IOException {
		// Six ints follow the header, 24 bytes in all, matching the length set for a new atom.
		writeHeader(out);
		writeInt(typeCode, out);
		writeInt(objectId, out);
		writeInt(aspect, out);
		writeInt(updateMode, out);
		writeInt(comOptions, out);
		writeInt(reserved, out);
	}
}
