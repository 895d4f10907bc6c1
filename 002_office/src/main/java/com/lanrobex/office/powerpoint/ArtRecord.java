/*
 * Fixed 12-byte record made of an 8-byte header and one little-endian int, which parse reads and
 * serialize writes back.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public class ArtRecord extends Record2 {
	@Keep
	public static final short TYPE = (short) 0xF11D;
	
	/**
	 * Payload value: zero until parse fills it, and written out unchanged.
	 */
	private int length;
	
	public ArtRecord() {
		super();
		setVersion((short) 0);
		setInstance((short) 0);
		setRecordType(TYPE);
		setLength(4);
	}
	
	@Override
	public int parse(byte[] source, int offset, RecordFactory3 context) {
		readHeader(source, offset);
	    // The payload int sits directly after the 8-byte header, and parse always reports 12 bytes
	    // consumed.
	    length = LittleEndianReader.readInt( source, offset + 0 + 8 );
		
	    return 12;
	}

	@Override
	public int getSize() {
		return 4 + 4 + 4;
	}

	@Override
	public short getRecordType() {
		return TYPE;
	}
	
	@Override
	public int serialize(byte[] dest, int offset) {
		int pos = offset;
		
		LittleEndianReader.writeShort(dest, pos, getOptions());
		pos += 2;
		
		LittleEndianReader.writeShort(dest, pos, getRecordType());
		pos += 2;
		
		// The header length leaves out the header itself: 12 - 4 - 4 = 4, the size of the payload
		// int.
		LittleEndianReader.writeInt(dest, pos, getSize() - 4 - 4);
		pos += 4;

		LittleEndianReader.writeInt(dest, pos, length);
		pos += 4;
			
		return pos - offset;
	}
}
