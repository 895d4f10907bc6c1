/*
 * Reads and writes a 24-byte record of type 0xf11e carrying four int offsets, written and read in
 * the order left, right, top, bottom. Values come from parse or from the setters, and write
 * serializes them behind an 8-byte header.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public class OffsetRecord extends Record2 {
	
	@Keep
	public static final short TYPE = (short)0xf11e;
	
	/**
	 * Wire order is left, right, top, bottom, not this declaration order.
	 */
	private int left;
	private int bottom;
	private int top;
	private int right;
	
	public OffsetRecord () {
		this.setVersion((short) 0x0);
		// Instance 4 and length 0x10, one 4-byte int per offset.
		this.setInstance((short) 0x4);
		this.setRecordType(TYPE);
		this.setLength(0x10);
	}

	@Override
	public int parse(byte[] bytes, int offset, RecordFactory3 recordFactory) {
		int pos = offset;
		// The header length is not checked, and 16 body bytes are consumed regardless.
		this.readHeader(bytes, pos);
		pos += 8;
		
		this.left = LittleEndianReader.readInt(bytes, pos);
		pos += 4;
		
		this.right = LittleEndianReader.readInt(bytes, pos);
		pos += 4;
		
		this.top = LittleEndianReader.readInt(bytes, pos);
		pos += 4;
		
		this.bottom = LittleEndianReader.readInt(bytes, pos);
		pos += 4;
	
		return pos - offset;
	}

	@Override
	public int getRecordSize() {
		// 8 header bytes plus four 4-byte ints.
		return 24;
	}

	@Override
	public short getRecordType() {
		return TYPE;
	}	
	
	public void setLeft(int left) {
		this.left = left;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	@Override
	public int write(byte[] data, int offset) {
		int pos = offset;

		// Write record header
		LittleEndianReader.writeShort(data, pos, this.getOptions());
		pos += 2;
		LittleEndianReader.writeShort(data, pos, this.getRecordType());
		pos += 2;
		LittleEndianReader.writeInt(data, pos, this.getRecordSize() - 8);
		pos += 4;

		
		// Write property data
		LittleEndianReader.writeInt(data, pos, left);
		pos += 4;

		LittleEndianReader.writeInt(data, pos, right);
		pos += 4;

		LittleEndianReader.writeInt(data, pos, top);
		pos += 4;

		LittleEndianReader.writeInt(data, pos, bottom);
		pos += 4;

		return pos - offset;
	}

}
