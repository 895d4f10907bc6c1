/*
 * Writes typed values through an OleOutputStream while keeping its own position and size. Each
 * typed writer encodes little-endian bytes into a 32-byte scratch buffer and passes them to
 * writeRaw. writeRaw forwards the bytes, advances position and raises size to the highest position
 * reached. seek keeps position between 0 and size and moves the underlying stream to match.
 */
package com.lanrobex.olewriter;

import java.io.IOException;

public class OLEOutputStream2
{
	public static int putByte(byte[] p_buf, byte p_c)
	{
		// Returns the number of bytes stored, like the other put helpers.
		p_buf[0] = (byte)(p_c & 255);
		return 1;
	}
	
	public static int putInt(byte[] p_buf, int p_int)
	{
		int temp = (p_int);
		// Stores the value low byte first; for example, 0x12345678 becomes 78 56 34 12.
		p_buf[0] = (byte)((temp) & 255);
		p_buf[1] = (byte)((temp & 65280) >> 8);
		p_buf[2] = (byte)((temp & 16711680) >> 16);
		p_buf[3] = (byte)((temp & -16777216) >> 24);
		return 4;
	}
	
	public static int putShort(byte[] p_buf, short p_sh)
	{
		short temp = (p_sh);
		p_buf[0] = (byte)(temp & 255);
		// The short widens with sign extension, and the mask keeps just bits 8-15; for example, -2
		// gives FE FF.
		p_buf[1] = (byte)((temp & 65280) >> 8);
		return 2;
	}
	
	public long getLength()
	{
		return this.size;
	}
	
	public long getPosition()
	{
		return this.position;
	}
	
	/**
	 * Computes the target from the start, the end or the current position. For example, with size
	 * 100, seek(end, 10) gives 110. Any target at or past size pins position to size and calls
	 * resetSeek instead of seeking, and a negative target throws AssertionError.
	 */
	public void seek(OLEOutputStream2.SeekType p_seekOrigin, int p_position) throws IOException
	{
		long newPos;
		
		if (p_seekOrigin == OLEOutputStream2.SeekType.begin)
		{
			newPos = p_position;
		} else
		
		if (p_seekOrigin == OLEOutputStream2.SeekType.end)
		{
			newPos = (this.size + p_position);
		} else
		
		{
			newPos = (this.position + p_position);
		}
		
		if (newPos >= this.size)
		{
			this.out.resetSeek();
			this.position = (this.size);
		}
		else if (newPos < 0L)
		{
			throw new AssertionError();
		}
		else
		{
			this.out.seek((int)newPos);
			this.position = (newPos);
		}
	}
	
	public void writeByte(byte p_b) throws IOException
	{
		OLEOutputStream2.putByte(this.buffer, p_b);
		this.writeRaw(this.buffer, 0, 1);
	}
	
	public void writeChar(char p_c) throws IOException
	{
		OLEOutputStream2.putShort(this.buffer, (short)p_c);
		this.writeRaw(this.buffer, 0, 2);
	}
	
	public void writeInt(int p_int) throws IOException
	{
		OLEOutputStream2.putInt(this.buffer, p_int);
		this.writeRaw(this.buffer, 0, 4);
	}
	
	public void writeShort(short p_sh) throws IOException
	{
		OLEOutputStream2.putShort(this.buffer, p_sh);
		this.writeRaw(this.buffer, 0, 2);
	}
	
	public int writeCountedString(String p_str) throws IOException
	{
		int len = p_str.length();
		// The length prefix is two bytes, and no terminator follows the characters.
		this.writeWord(len);
		
		for (short i = 0; i < len; i = (short)(i + 1))
		{
			this.writeShort((short)p_str.charAt(i));
		}
		// Counts the bytes written, prefix included; for example, "abc" gives 8.
		return (len + 1) * 2;
	}
	
	public void writeLowByte(short p_sh) throws IOException
	{
		// Only the low 8 bits of the short are written.
		OLEOutputStream2.putByte(this.buffer, (byte)p_sh);
		this.writeRaw(this.buffer, 0, 1);
	}
	
	public void writeWord(int p_w) throws IOException
	{
		// All four bytes are encoded, but only the first two (the low 16 bits) are written.
		OLEOutputStream2.putInt(this.buffer, p_w);
		this.writeRaw(this.buffer, 0, 2);
	}
	
	public void writeSizedString(String toWrite, String lpwStr) throws IOException
	{
		// The prefix counts characters without the trailing zero; for example, "ab" writes 2, a,
		// b, 0, which is 8 bytes.
		short Length = (short)toWrite.length();
		this.writeShort(Length);
		
		for (int i = 0; i < Length; i++)
		{
			this.writeShort((short)toWrite.charAt(i));
		}
		this.writeShort((short)0);
	}
	
	public void writeZeroTerminated(String toWrite, String lpwStr) throws IOException
	{
		// Same as writeSizedString but without the length prefix.
		short Length = (short)toWrite.length();
		
		for (int i = 0; i < Length; i++)
		{
			this.writeShort((short)toWrite.charAt(i));
		}
		this.writeShort((short)0);
	}
	
	public void write(byte[] buffer) throws IOException
	{
		this.writeRaw(buffer, 0, buffer.length);
	}
	
	public void writeRange(byte[] buffer, int offset, int count) throws IOException
	{
		this.writeRaw(buffer, offset, count);
	}
	
	public OLEOutputStream2(OleOutputStream p_out)
	{
		// Position and size start at 0 whatever state the wrapped stream is in.
		this.buffer = new byte[32];
		this.out = p_out;
		this.position = 0L;
		this.size = 0L;
	}
	
	protected void writeRaw(byte[] buffer, int offset, int count) throws IOException
	{
		if (buffer.length < (offset + count))
		{
			throw new AssertionError();
		}
		
		this.out.write(buffer, offset, count);
		
		this.position = (this.position + count);
		// Taking the maximum keeps size from shrinking when data is overwritten after a backward
		// seek. For example, with size 100, seeking to 10 and writing 4 bytes leaves size at 100.
		this.size = Math.max(this.position, this.size);
	}
	
	OleOutputStream out;
	long position;
	long size;
	byte[] buffer;
	public enum SeekType
	{
		begin, current, end;
	}
}
