/*
 * Holds a record made of an 8-byte header, a 2-byte prefix and a ParagraphProperties2 body. The
 * record is either built with preset values or read from a byte array. It is written back with its
 * header length recomputed.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureContainer extends AtomRecord {
	private short prefix;
	private ParagraphProperties2 properties;

	public PictureContainer() {
		this.setOptions((short) 0);
		this.setType((short) 0xfA5);
		prefix = 0;
		this.properties = new ParagraphProperties2();
		this.properties.setFontSize((short) 0);
		this.properties.setExtra((short) 0);
		this.properties.setBullet(new FlagsHolder((short) 7));
		this.properties.setFlags(3016704);
	}
	
	/**
	 * The prefix sits 8 bytes past offset, just after the header. The properties get getLength() -
	 * 2 bytes because the prefix already uses 2 of the body.
	 */
	public PictureContainer(byte[] pictureContainer, int offset, int size) {
		this.readHeader(pictureContainer, offset);
		int shift = offset + 8;
		prefix = LittleEndianReader.readShort(pictureContainer, shift + 0);
		shift += 2;
		properties = new ParagraphProperties2(pictureContainer, shift, this.getLength() - 2);
	}
	
	@Override
	public void writeTo(OutputStream out) throws IOException {
		ByteArrayOutputStream temp = new ByteArrayOutputStream();
		LittleEndianReader.writeShort(this.getOptions(), temp);
		LittleEndianReader.writeShort(this.getType(), temp);
		// Four zero bytes reserve the length slot, which is overwritten once the full size is
		// known. The stored length excludes the 8 header bytes, so a 30-byte buffer records 22.
		byte[] headerLength = new byte[4];
		temp.write(headerLength);
        LittleEndianReader.writeShort(prefix, temp);
        this.properties.write(temp);
		byte[] data = temp.toByteArray();
		LittleEndianReader.writeIntAt(data, 4, data.length - 8);
		out.write(data);
	}

}
