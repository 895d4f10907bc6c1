/*
 * Reads and writes a flag word followed by optional little-endian values. Each of six bits marks
 * one value as present, and the values follow in a fixed order: bit 1 a ShortValue, bits 2, 4 and
 * 64 three shorts, bit 32 an int, and bit 512 a count followed by that many ints. parse and the
 * array constructor read this layout; writeTo writes it back in the same order.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Set of optional values. Each bit of the flags marks one value as present;
 * present values are stored in a fixed order after the flags.
 */
public class PropertySet {
	
	/**
	 * Bits outside these six are kept and written back but carry no bytes.
	 */
	private int flags;

	private ShortValue ioValue;
	private short shortA;
	private short shortB;
	private short shortC;
	private IntArray intArray;
	private int intValue;
	public PropertySet() {
		
	}
	
	public PropertySet(byte[] read, int pos, int len) {
		flags = LittleEndianReader.readInt(read, pos);
		pos += 4;
		if (hasFlag(1)) {
			this.ioValue = new ShortValue(LittleEndianReader.readShort(read, pos));
			pos += 2;
		}
		if (hasFlag(2)) {
			this.shortA = LittleEndianReader.readShort(read, pos);
			pos += 2;
		}
		if (hasFlag(4)) {
			this.shortB = LittleEndianReader.readShort(read, pos);
			pos += 2;
		}
		// Bit 64 is read before bit 32, so value order is not bit order; writeTo keeps the same
		// sequence.
		if (hasFlag(64)) {
			this.shortC = LittleEndianReader.readShort(read, pos);
			pos += 2;
		}
		if (hasFlag(32)) {
			this.intValue = LittleEndianReader.readInt(read, pos);
			pos += 4;
		}
		if (hasFlag(512)) {
			int n = LittleEndianReader.readInt(read, pos);
			pos += 4;
			// A negative count, or one needing more ints than the remaining bytes hold, throws
			// before allocating. With 8 bytes left, n may be at most 2.
			if (n < 0 || n > (read.length - pos) / 4)
				throw new IllegalArgumentException("Invalid array count: " + n);
			int[] data = new int[n];
			
			for(int i = 0; i != n; ++i) {
				data[i] = LittleEndianReader.readInt(read, pos);
				pos += 4;
			}
			this.intArray = new IntArray(n,data);
		}			
	}
	
	/**
	 * Returns the bytes consumed from pos. For flags 7 that is a ShortValue and two shorts: 4 + 2
	 * + 2 + 2 = 10.
	 */
	public int parse(byte[] all, int pos) {
		flags = LittleEndianReader.readInt(all,pos);
		pos += 4;
		int len = 4;
		if (hasFlag(1)) {
			this.ioValue = new ShortValue(LittleEndianReader.readShort(all, pos));
			pos += 2;
			len += 2;
		}
		if (hasFlag(2)) {
			this.shortA = LittleEndianReader.readShort(all, pos);
			pos += 2;
			len += 2;
		}
		if (hasFlag(4)) {
			this.shortB = LittleEndianReader.readShort(all, pos);
			pos += 2;
			len += 2;
		}
		if (hasFlag(64)) {
			this.shortC = LittleEndianReader.readShort(all, pos);
			pos += 2;
			len += 2;
		}
		if (hasFlag(32)) {
			this.intValue = LittleEndianReader.readInt(all, pos);
			pos += 4;
			len += 4;
		}			
		if (hasFlag(512)) {
			int n = LittleEndianReader.readInt(all, pos);
			pos += 4;
			len += 4;
			if (n < 0 || n > (all.length - pos) / 4)
				throw new IllegalArgumentException("Invalid array count: " + n);
			int[] data = new int[n];
			
			for(int i = 0; i != n; ++i) {
				data[i] = LittleEndianReader.readInt(all, pos);
				pos += 4;
				len += 4;
			}
			this.intArray = new IntArray(n,data);
		}			
		return len;
	}
	
	public int getFlags() {
		return this.flags;
	}
	
	public void setFlags(int flags) {
		this.flags = flags;
	}
	
	/**
	 * True when any bit of x is set, not only when all of them are.
	 */
	public boolean hasFlag(int x) {
		return (this.getFlags() & x) != 0;
	}
	
	/**
	 * With flags 7, setFlag(2, false) gives 5 and setFlag(512, true) gives 519.
	 */
	public void setFlag( int flag, boolean val)
	{
		int flags = this.getFlags();
		if( val )
			flags |= flag;
		else
			flags &= ~flag;
		this.setFlags(flags);
	}
	
	public void setHasIoValue( boolean val)
	{
		setFlag( 0x00000001, val);
	}
	
	public void setHasShortA( boolean val)
	{
		setFlag( 0x00000002, val);
	}
	
	public void setHasShortB( boolean val)
	{
		setFlag( 0x00000004, val);
	}
	
	/**
	 * Setting a value also sets its presence bit.
	 */
	public void setIoValue(ShortValue val)
	{
		this.ioValue = val;
		setHasIoValue(true);
	}
	
	public void setShortA(short val)
	{
		this.shortA = val;
		setHasShortA(true);
	}
	
	public void setShortB(short val)
	{
		this.shortB = val;
		setHasShortB(true);
	}
	
	public void writeTo(OutputStream os) throws IOException {
		LittleEndianReader.writeInt(this.flags, os);
		// ioValue and intArray need both their bit and a non-null field. The shorts and the int
		// need only their bit, and they write zero if never assigned.
		if (hasFlag( 0x00000001) && ioValue != null) {
			ioValue.writeTo(os);
		}
		if (hasFlag(0x00000002)) {
			LittleEndianReader.writeShort(shortA, os);
		}
		if (hasFlag(0x00000004)) {
			LittleEndianReader.writeShort(shortB, os);
		}
		if (hasFlag(0x00000040)) {
			LittleEndianReader.writeShort(shortC, os);
		}
		if (hasFlag(0x00000020)) {
			LittleEndianReader.writeInt(intValue, os);
		}
		if (hasFlag( 0x00000200) && intArray != null) {
			intArray.writeTo(os);
		}
	}
}
