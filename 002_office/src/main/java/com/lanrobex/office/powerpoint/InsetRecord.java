/*
 * Reads and writes a 24-byte record of type 0xf009 that carries four int insets. On the wire they
 * run left, right, top, bottom, which parse and write keep in step while the getters expose each
 * one by name.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public class InsetRecord extends Record2 {

	@Keep
	public static final short TYPE = (short)0xf009;

	/**
	 * Declaration order differs from the wire order, so a new field must be placed in parse and
	 * write by the on-disk sequence, not by this list.
	 */
	private int left;
	private int bottom;
	private int top;
	private int right;
	

	public InsetRecord () {
		this.setVersion((short) 0x1);
		this.setInstance((short) 0x0);
		this.setRecordType(TYPE);
		// 0x10 is the four 4-byte insets.
		this.setLength(0x10);
	}

	@Override
	public int parse(byte[] bytes, int offset,
			RecordFactory3 recordFactory) {

		int pos = offset;
		// The header length is not checked; exactly 16 body bytes are consumed whatever it says.
		this.readHeader(bytes, pos);
		pos += 8;
                // LeftInset
		this.left = LittleEndianReader.readInt(bytes, pos);
		pos += 4;
                
                // RightInset
		this.right = LittleEndianReader.readInt(bytes, pos);
		pos += 4;
                
                // TopInset
		this.top = LittleEndianReader.readInt(bytes, pos);
		pos += 4;
                
                // BottomInset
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
	
	public int getLeft() {
		return left;
	}
	
	public int getRight() {
		return right;
	}

	public int getTop() {
		return top;
	}

	public int getBottom() {
		return bottom;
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
