/*
 * Parses and writes an atom with a fixed 40-byte block of fields after the 8-byte header, followed
 * by optional extra bytes kept as read. The reading constructor fills the fields from fixed
 * offsets and copies any remainder into extraData. writeTo emits the same layout in the same
 * order, so an atom read in writes back with its fields and extra bytes in place. The no-argument
 * constructor supplies default values for creating a new atom.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class DisplaySettingsAtom extends AtomRecord {

	private int horizontalUnits;
	private int verticalUnits;
	private int horizontalScale;
	private int verticalScale;
	private int gridSpacing;
	private int snapThreshold;
	private int reserved1;
	private int reserved2;
	private short styleFlags;
	private short extraFlags;
	private byte penMode;
	private byte lineMode;
	private byte restartEnabled;
	private byte useBackground;
	private byte[] extraData;

	/**
	 * Length 40 is the field block: eight ints (32) plus two shorts (4) plus four bytes (4). Both
	 * reserved ints stay 0 and extraData stays null, so writeTo emits exactly these 40 bytes after
	 * the header.
	 */
	public DisplaySettingsAtom() {
		setOptions((short) 0x0001);
		setType((short) 1001);
		setLength(40);
		
		this.horizontalUnits = 5760;
		this.verticalUnits = 4320;
		this.horizontalScale = 4320;
		this.verticalScale = 5760;
		this.gridSpacing = 5;
		this.snapThreshold = 10;
		this.styleFlags = 0x0001;
		this.extraFlags = 0x0000;
		this.penMode = 0x00;
		this.lineMode = 0x00;
		this.restartEnabled = 0x00;
		this.useBackground = 0x01;
	}
	
	public DisplaySettingsAtom(byte[] source, int start, int len) {
		// The fixed fields are read whatever len says, so source must hold at least 48 bytes from
		// start. Raising len to 48 only means len alone can never ask for extra data below the
		// fixed size.
		if (len < 48) {
			len = 48;
		}
		
		// Get the header.
		readHeader(source, start);

		// Get the rest of the fields (after the 8-byte header).
		int fieldOffset = start + 0;
		// Each field sits at its offset within the 40-byte block plus 8 for the header; e.g.
		// verticalScale is read at start + 12 + 8 = start + 20.
		this.horizontalUnits = LittleEndianReader.readInt(source, fieldOffset + 8);
		this.verticalUnits = LittleEndianReader.readInt(source, fieldOffset + 4 + 8);
		this.horizontalScale = LittleEndianReader.readInt(source, fieldOffset + 8 + 8);
		this.verticalScale = LittleEndianReader.readInt(source, fieldOffset + 12 + 8);
		this.gridSpacing = LittleEndianReader.readInt(source, fieldOffset + 16 + 8);
		this.snapThreshold = LittleEndianReader.readInt(source, fieldOffset + 20 + 8);
		this.reserved1 = LittleEndianReader.readInt(source, fieldOffset + 24 + 8);
		this.reserved2 = LittleEndianReader.readInt(source, fieldOffset + 28 + 8);
		this.styleFlags = LittleEndianReader.readShort(source, fieldOffset + 32 + 8);
		this.extraFlags = LittleEndianReader.readShort(source, fieldOffset + 34 + 8);
		this.penMode = source[fieldOffset + 36 + 8];
		this.lineMode = source[fieldOffset + 37 + 8];
		this.restartEnabled = source[fieldOffset + 38 + 8];
		this.useBackground = source[fieldOffset + 39 + 8];

		// Get extra data.
		int extraDataLength = Math.min(len - 40 - 8, source.length - fieldOffset - 40 - 8);
		// Extra data is whatever lies past the 48 fixed bytes, limited by both len and source;
		// e.g. len 56 with enough source gives 8 bytes. If nothing is left, extraData stays null
		// and writeTo writes nothing after the fields.
		if (extraDataLength > 0) {
			this.extraData = new byte[extraDataLength];
			System.arraycopy(source, fieldOffset + 40 + 8, this.extraData, 0, this.extraData.length);
		}
	}
	
	public int getHorizontalUnits() {
		return horizontalUnits;
	}

	public int getVerticalUnits() {
		return verticalUnits;
	}

	public int getHorizontalScale() {
		return horizontalScale;
	}

	public int getVerticalScale() {
		return verticalScale;
	}

	public int getGridSpacing() {
		return gridSpacing;
	}

	public int getSnapThreshold() {
		return snapThreshold;
	}

	public int getReserved1() {
		return reserved1;
	}

	public int getStyleFlags() {
		return styleFlags;
	}

	public int getExtraFlags() {
		return extraFlags;
	}

	/**
	 * Any nonzero byte counts as true, not just 1.
	 */
	public boolean isRestartEnabled() {
		return restartEnabled != 0;
	}

	public boolean isUseBackground() {
		return useBackground != 0;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(horizontalUnits, out);
		writeInt(verticalUnits, out);
		writeInt(horizontalScale, out);
		writeInt(verticalScale, out);
		writeInt(gridSpacing, out);
		writeInt(snapThreshold, out);
		writeInt(reserved1, out);
		writeInt(reserved2, out);
		writeShort(styleFlags, out);
		writeShort(extraFlags, out);
		out.write(penMode);
		out.write(lineMode);
		out.write(restartEnabled);
		out.write(useBackground);
		if (extraData != null && extraData.length > 0) {
			out.write(extraData);
		}
	}

}
