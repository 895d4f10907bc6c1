package com.lanrobex.office.powerpoint;

/**
 * Picture type 7 of the picture stream: a device-independent bitmap, stored without the
 * 14-byte file header that makes it a .bmp file; the header is put back in front of it.
 */
public class DibPicture extends PictureData {

	public DibPicture() {
		type = 7;
	}

	@Override
	public int getSize() {
		return getBytes().length;
	}

	@Override
	public byte[] getBytes() {
		byte[] dib = bitmapBytes();
		byte[] out = new byte[14 + dib.length];
		out[0] = 'B';
		out[1] = 'M';
		LittleEndianReader.writeInt(out, 2, out.length);
		// The pixels follow the info header and the colour table.
		int infoSize = dib.length >= 4 ? LittleEndianReader.readInt(dib, 0) : 0;
		int bitCount = dib.length >= 16 ? LittleEndianReader.readUnsignedShort(dib, 14) : 0;
		int used = dib.length >= 36 ? LittleEndianReader.readInt(dib, 32) : 0;
		int colours = used != 0 ? used : (bitCount > 0 && bitCount <= 8 ? 1 << bitCount : 0);
		LittleEndianReader.writeInt(out, 10, 14 + infoSize + 4 * colours);
		System.arraycopy(dib, 0, out, 14, dib.length);
		return out;
	}
}
