package com.lanrobex.office.powerpoint;

/**
 * Picture type 3 of the picture stream: a Windows metafile, stored deflated without its
 * placeable header, which is put back in front of it from the record's bounds.
 */
public class WmfPicture extends PictureData {

	private static final int PLACEABLE_KEY = 0x9AC6CDD7;
	/** Bounds of the record are in master units, 576 to the inch. */
	private static final short UNITS_PER_INCH = 576;

	public WmfPicture() {
		type = 3;
	}

	@Override
	public int getSize() {
		return getBytes().length;
	}

	@Override
	public byte[] getBytes() {
		byte[] metafile = metafileBytes();
		byte[] data = getData();
		int bounds = 8 + idLength() + 4;
		byte[] out = new byte[22 + metafile.length];
		LittleEndianReader.writeInt(out, 0, PLACEABLE_KEY);
		LittleEndianReader.writeShort(out, 6, (short) LittleEndianReader.readInt(data, bounds));
		LittleEndianReader.writeShort(out, 8, (short) LittleEndianReader.readInt(data, bounds + 4));
		LittleEndianReader.writeShort(out, 10, (short) LittleEndianReader.readInt(data, bounds + 8));
		LittleEndianReader.writeShort(out, 12, (short) LittleEndianReader.readInt(data, bounds + 12));
		LittleEndianReader.writeShort(out, 14, UNITS_PER_INCH);
		// The checksum is the XOR of the ten words before it.
		short checksum = 0;
		for (int i = 0; i < 20; i += 2) {
			checksum ^= LittleEndianReader.readShort(out, i);
		}
		LittleEndianReader.writeShort(out, 20, checksum);
		System.arraycopy(metafile, 0, out, 22, metafile.length);
		return out;
	}
}
