/*
 * Reads little-endian binary values from a byte array held in memory, using a shared cursor. The
 * array is filled from a file path, handed in directly, or copied out of a named stream in a
 * compound file. Each readX method copies the next bytes at offset, moves offset past them and
 * decodes them, so calls must follow the record layout in order. The getX helpers decode at an
 * explicit index and leave offset alone.
 */
package com.lanrobex.ppt03.io;

import com.lanrobex.compound.CompoundFileReader;
import com.lanrobex.compound.io.Reader;
import com.lanrobex.compound.stream.ReadableStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RecordInputStream {
		
	/**
	 * Whole buffer being parsed; the byte-array constructor keeps the caller's array, not a copy.
	 */
	public byte[] stream;
	/**
	 * Index of the next unread byte; every readX advances it by the number of bytes consumed.
	 */
	public int offset=0;
	
	public RecordInputStream(){
		
	}
	/**
	 * Loads the entire file into stream, sizing the buffer from the file length cast to int, and
	 * starts parsing at offset 0.
	 */
	public RecordInputStream(String path) throws IOException {
		File file = new File(path);
	    int size = (int) file.length();
	    FileInputStream fis = new FileInputStream(file);
	    stream = new byte[size];
	    fis.read(stream);
	    fis.close();		
	}
	
	public RecordInputStream(byte[] stream){
		this.stream = stream;
	}
	
	/**
	 * Returns the full contents of the stream at path inside the compound file; this.stream and
	 * offset are left untouched. Any exception yields an empty array, so a missing stream looks
	 * the same as an empty one.
	 */
	public byte[] read(CompoundFileReader file,String path) throws IOException{
		byte[] contents=null;
		try {
			ReadableStream stream = file.getReadableStream(path);
			// use the Reader to read the stream
			Reader thisReader = stream.getReader();			
			contents = new byte[stream.getSize()];
		    thisReader.read(contents);
		} 
		catch (Exception e){
			contents = new byte[0];
		}
		return contents;		
	}

	/**
	 * Little-endian: bytes 01 00 00 00 give 1, and bytes FF FF FF FF give -1. If fewer than four
	 * bytes remain, arraycopy throws before offset moves.
	 */
	public int readInt() throws IOException {
		byte[] bytes = new byte[4];
		System.arraycopy(stream, offset, bytes, 0, 4);
		offset+=4;		
		int b0 = bytes[0] & 0xFF;
		int b1 = bytes[1] << 8 & 0xFF00;
		int b2 = bytes[2] << 16 & 0xFF0000;
		int b3 = bytes[3] << 24 & 0xFF000000;
		return b0|b1|b2|b3;		
	}
	
	public short readShort() throws IOException {
		byte[] bytes = new byte[2];
		System.arraycopy(stream, offset, bytes, 0, 2);
		offset+=2;
		// High byte first, then the low byte is ORed in: bytes 34 12 give 0x1234.
		short us = (short) (bytes[1] & 0xFF);
		us=(short) ((us << 8) | (0x00ff & bytes[0]));
		return us;
	}
	
	public byte readByte() throws IOException {
		byte[] bytes = new byte[1];
		System.arraycopy(stream, offset, bytes, 0, 1);
		offset+=1;
		return bytes[0];
	}	
	
	public boolean readBoolean() throws IOException {
		byte[] bytes = new byte[1];
		System.arraycopy(stream, offset, bytes, 0, 1);
		offset+=1;
		return (bytes[0]==0)?false:true;
	}

	public long readLong() throws IOException {
		byte[] bytes = new byte[8];
		System.arraycopy(stream, offset, bytes, 0, 8);
		offset+=8;
		return ((long) (bytes[7] & 0xFF) << (8 * 7)) +
				((long) (bytes[6] & 0xFF) << (8 * 6)) +
				((long) (bytes[5] & 0xFF) << (8 * 5)) +
				((long) (bytes[4] & 0xFF) << (8 * 4)) +
				((long) (bytes[3] & 0xFF) << (8 * 3)) +
				((long) (bytes[2] & 0xFF) << (8 * 2)) +
				((long) (bytes[1] & 0xFF) << (8 * 1)) +
				((long) (bytes[0] & 0xFF) << (8 * 0));
	}
	
	public float readFloat() throws IOException {
		int x=0;
		x = readInt();
		return Float.intBitsToFloat(x);
	}

	public double readDouble() throws IOException {
		long x=0;
		x = readLong();
		return Double.longBitsToDouble(x);
	}

	/**
	 * Each byte becomes one char in the 0-255 range, so 0xE9 maps to U+00E9; no charset decoding
	 * is done.
	 */
	public char[] readCharArray(int length) throws IOException {
		byte[] bytes = new byte[length];
		System.arraycopy(stream, offset, bytes, 0, length);
		offset+=length;
		char[] result = new char[length];
		
		for (int i=0;i<length;i++) {		    
			result[i]=(char)(bytes[i] & 0xFF);
		}
		return result;
	}
	
	
	/**
	 * Consumes length*2 bytes and pairs them through getShort, so element k comes from bytes 2k
	 * and 2k+1.
	 */
	public short[] readShortArray(int length) throws IOException {
		byte[] bytes = new byte[length*2];
		System.arraycopy(stream, offset, bytes, 0, length*2);
		offset+=length*2;
		short[] result = new short[length];
		
		for (int i=0;i<(length*2);i+=2) 		    
			result[i/2]=getShort(bytes[i],bytes[i+1]);
		
		return result;
	}
	
	public int[] readIntegerArray(int length) throws IOException {
		byte[] bytes = new byte[length*4];
		System.arraycopy(stream, offset, bytes, 0, length*4);
		offset+=length*4;
		int[] result = new int[length];
		
		for (int i=0;i<(length*4);i+=4) 		    
			result[i/4]=getInt(bytes[i],bytes[i+1],bytes[i+2],bytes[i+3]);
		
		return result;
	}
	
	public byte[] readBytes(int length) throws IOException {
		byte[] bytes = new byte[length];
		System.arraycopy(stream, offset, bytes, 0, length);
		offset+=length;		
		return bytes;
	}
	
	/**
	 * Only value's length is used, as the number of bytes to read; the text is decoded as
	 * ISO-8859-1, one char per byte.
	 */
	public String readString(String value) throws IOException {
		byte[] bytes = new byte[value.length()];
		System.arraycopy(stream, offset, bytes, 0, value.length());
		offset+=value.length();		
		return new String(bytes, "ISO-8859-1");
	}
		
	public int getInt(byte byte0, byte byte1, byte byte2, byte byte3){
		int b0 = byte0 & 0xFF;
		int b1 = byte1 & 0xFF;
		int b2 = byte2 & 0xFF;
		int b3 = byte3 & 0xFF;
		return (b3 << (8 * 3)) +
				(b2 << (8 * 2)) +
				(b1 << (8 * 1)) +
				(b0 << (8 * 0));		
	}
	
	/**
	 * Inverse of getInt: 0x12345678 becomes 78 56 34 12.
	 */
	public byte[] getBytes(int s) {		
		byte[] rv = new byte[4];		
		rv[0] = (byte) ((byte) (s >>> 0)  & 0xff);		
		rv[1] = (byte) ((byte) (s >>> 8)  & 0xff);
		rv[2] = (byte) ((byte) (s >>> 16) & 0xff);
		rv[3] = (byte) ((byte) (s >>> 24) & 0xff);
		return rv;		
	}
	
	public short getShort(byte byte0, byte byte1){
		int b0 = byte0 & 0xFF;
		int b1 = byte1 & 0xFF;
		return (short) ((b1 << (8 * 1)) +
				(b0 << (8 * 0)));		
	}
	
	public static short getShort(byte[] buf, int offset)
    {
        short b0 = (short)(buf[offset] & 0xFF);	//hex FF = integer 255
        short b1 = (short)(buf[offset + 1] & 0xFF);
        return (short)((b1 << (8 * 1)) + (b0 << (8 * 0)));
    }

	public static int getInt(byte[] buf, int offset)
    {
        int b0 = buf[offset++] & 0xFF;	//hex FF = integer 255
        int b1 = buf[offset++] & 0xFF;
        int b2 = buf[offset++] & 0xFF;
        int b3 = buf[offset] & 0xFF;

        return (b3 << (8 * 3)) + (b2 << (8 * 2)) + (b1 << (8 * 1)) + (b0 << (8 * 0));
    }

	/**
	 * Walks from i+7 down to i, shifting left each time, so bytes[i] ends up as the least
	 * significant byte; eight bytes must exist from i.
	 */
	public long getLong(byte[] bytes, int i){
		long result=0;
		for (int ndx=i+7;ndx>=i;ndx--){   
			result <<= 8;
			result |= (bytes[ndx] & 0xFF);	//& FF to prevent sign issues
		}
		return result;		
	}
	
	/**
	 * Reads eight bytes via getLong and keeps only the low 32 bits, which come from bytes i to
	 * i+3.
	 */
	public float getFloat(byte[] bytes, int i){
		return Float.intBitsToFloat((int) getLong(bytes,i));		
	}
	
	public double getDouble(byte[] bytes, int i){
		return Double.longBitsToDouble(getLong(bytes,i));		
	}
	
	/**
	 * True only when every bit of bitmask is set in value: value 0x6 with mask 0x2 is true, with
	 * mask 0x3 false; a mask of 0 always gives true.
	 */
	public static boolean BitmaskToBool(int value, int bitmask)
    {
        if ((value & bitmask) == bitmask)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
	
}
