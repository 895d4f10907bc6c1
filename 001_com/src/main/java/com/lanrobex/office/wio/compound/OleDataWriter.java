/*
 * Encodes bytes, chars, shorts, ints and strings low byte first into an OleOutputStream. Every
 * write goes through writeRaw, so position advances by the bytes written and size keeps the
 * highest position reached. seek moves within the written data through the stream's seek. A target
 * at or past size calls finish and parks position at size, so later writes extend the data.
 */
package com.lanrobex.office.wio.compound;

import com.lanrobex.office.wio.convert.doc.IOLEDataStream;

import java.io.IOException;

/**
 * Writes little-endian values to an OleOutputStream and keeps track of the
 * current position and the size of the written data.
 */
public class OleDataWriter {
	static final boolean DEBUG = false;
	OleOutputStream out;
	byte[] scratch = new byte[32];
	long position;
	long size;
	
	/**
	 * These static helpers fill the start of buf low byte first and return the number of bytes
	 * filled.
	 */
	public static int putInt(byte[] buf, int i) {
		buf[0] = (byte)( 0x000000FF & i);
		buf[1] = (byte)((0x0000FF00 & i) >> 8);
		buf[2] = (byte)((0x00FF0000 & i) >> 16);
		buf[3] = (byte)((0xFF000000 & i) >> 24);
		return 4;
	}
	public static int putByte(byte[] buf, byte b) {
		buf[0] = (byte)(0x000000FF & b);
		return 1;
	}
	public static int putShort(byte[] buf, short i) {
		buf[0] = (byte)(i & 0xFF);
		buf[1] = (byte)((0xFF00 & i) >> 8);
		return 2;
	}
	
	public OleDataWriter(OleOutputStream out) {
		this.out = out;
		this.position = 0;
		this.size = 0;
	}
	
	public void close() throws IOException {
		out.close();
	}
	
	public long getSize() {
		return size;
	}

	public long getPosition() {
		return position;
	}
	
	public void writeByte(byte b) throws IOException {
		scratch[0] = (byte)(b & 0xFF);
		writeRaw( scratch, 0, 1 );
	}
	
	public void writeChar(char c) throws IOException {
		scratch[0] = (byte)(c & 0xFF);
		scratch[1] = (byte)((c & 0xFF00) >> 8);
		writeRaw( scratch, 0, 2 );
	}
	
	public void writeInt(int i) throws IOException {
		scratch[0] = (byte)( 0x000000FF & i);
		scratch[1] = (byte)((0x0000FF00 & i) >> 8);
		scratch[2] = (byte)((0x00FF0000 & i) >> 16);
		scratch[3] = (byte)((0xFF000000 & i) >> 24);
		writeRaw( scratch, 0, 4 );
	}

	public void writeShort( short s ) throws IOException {
		scratch[0] = (byte)(s & 0xFF);
		scratch[1] = (byte)((s & 0xFF00) >> 8);
		writeRaw( scratch, 0, 2 );
	}
	
	/**
	 * Writes the char count as two bytes, then each char as two bytes, and returns the total
	 * bytes: "ab" gives (2+1)*2 = 6.
	 */
	public int writeString( String s ) throws IOException {
		int length = s.length();
		writeShortValue( length );
		for (int i = 0; i < length; i++) {
			writeShort( (short) s.charAt( i ) );
		}
		return ( length + 1 ) * 2;
	}
	
	/**
	 * Unlike writeString, this appends a zero char after the chars, and the count it writes does
	 * not include that terminator.
	 */
	public void writeNameField( String name, String label) throws IOException {
		short fields = (short) name.length();
		writeShort(fields);
		for (int i=0; i < fields; i++) {
			writeShort((short) name.charAt(i));
		}
		writeShort((short) 0);	
	}

	public void writeLowByte(short s) throws IOException {
		scratch[0] = (byte)(s & 0xFF);
		writeRaw( scratch, 0, 1 );
	}
	
	/**
	 * Only the low four bytes of the long are written.
	 */
	public void writeLong( long l ) throws IOException {
		scratch[0] = (byte)(0x0000000FF & l);
		scratch[1] = (byte)((0x0000FF00 & l) >> 8);
		scratch[2] = (byte)((0x00FF0000 & l) >> 16);
		scratch[3] = (byte)((0xFF000000 & l) >> 24);
		writeRaw( scratch, 0, 4 );
	}
	
	
	public void writeShortValue(int s) throws IOException {
		scratch[0] = (byte)(s & 0xFF);
		scratch[1] = (byte)((s & 0xFF00) >> 8);
		writeRaw( scratch, 0, 2 );
	}
	
	/**
	 * Writes the chars and a zero terminator with no length prefix.
	 */
	public void writeName(String name, String label) throws IOException {
		short length = (short) name.length();
		for (int i=0; i < length; i++) {
			writeShort((short) name.charAt(i));
		}
		writeShort((short) 0);
	}
	
	
	public void seek( IOLEDataStream.SeekType type, int amount) throws IOException {
		long offset;
		if (type == IOLEDataStream.SeekType.begin) {
			offset = amount;
		} else if (type == IOLEDataStream.SeekType.end) {
			offset = size + amount;
		} else {
			offset = position + amount;
		}
		// With size 100 and position 40, a seek of 10 from the current position moves the stream
		// to 50. A seek to begin+120 finishes the stream and leaves position at 100. A negative
		// offset is always below size, so it reaches the AssertionError.
		if (offset >= size) {
			out.finish();
			// seeking at or past the end leaves the position at the end
			position = size;
		} else {
			if (offset < 0) {
				throw new AssertionError();
			}
			out.seek((int)offset);
			position = offset;
		}
	}
	
	public void writeBytes( byte[] bytes ) throws IOException {
		writeRaw( bytes, 0, bytes.length );
	}
	
	public void writeBytesRange( byte[] bytes, int offset, int length ) throws IOException {
		writeRaw( bytes, offset, length );
	}

	protected void writeRaw( byte[] bytes, int offset, int length ) throws IOException {
		if (bytes.length < offset + length) {
			throw new AssertionError();
		}
		
		out.write( bytes, offset, length );
		position += length;
		// Overwriting after a backward seek leaves size unchanged unless the write passes the old
		// end.
		size = Math.max(position, size);
	}
}
