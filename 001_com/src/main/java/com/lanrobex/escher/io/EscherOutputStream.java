/*
 * Builds a little-endian byte sequence in an ArrayList of Byte and writes it to the file at path
 * only when close() runs, so setPath must be called first. Multi-byte values go low byte first,
 * the same order EscherInputStream reads them in. Each write method advances offset by the number
 * of bytes it adds. setStream and setOffset replace either one independently of the other.
 * updateInt overwrites four bytes already written, so a value such as a length can be filled in
 * after the bytes that follow it.
 */
package com.lanrobex.escher.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class EscherOutputStream {
	private ArrayList<Byte> stream = new ArrayList<Byte>();
	private int offset = 0;
	private String path;

	public EscherOutputStream() throws IOException {
	}

	/**
	 * With path unset, new File(null) throws NullPointerException. The list is unboxed into a
	 * plain array so it can be written in one call.
	 */
	public void close() throws IOException {
		FileOutputStream fos = new FileOutputStream(new File(this.path));
		byte[] _stream = new byte[stream.size()];
		for (int i = 0; i < stream.size(); i++) {
			_stream[i] = (byte) stream.get(i);
		}
		try {
			fos.write(_stream);
		} finally {
			fos.close();
		}
	}

	public ArrayList<Byte> getStream() {
		return stream;
	}

	public void setStream(ArrayList<Byte> stream) {
		this.stream = stream;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void writeByte(byte data) throws IOException {
		stream.add(data);
		offset += 1;
	}

	public void writeShort(short data) throws IOException {
		// The low byte is added first, so 0x1234 adds 0x34 and then 0x12.
		stream.add((byte) (data >>> 0 & 0xff));
		stream.add((byte) (data >>> 8 & 0xff));
		
		offset += 2;
	}

	public void writeInt(int data) throws IOException {
		stream.add((byte) (data >>> 0 & 0xff));
		stream.add((byte) (data >>> 8 & 0xff));
		stream.add((byte) (data >>> 16 & 0xff));
		stream.add((byte) (data >>> 24 & 0xff));
		
		offset += 4;
	}
	
	public void writeLong(long data)throws IOException{
		// The low 32 bits go first, then the high 32. Casting to int keeps only the low 32 bits,
		// so the choice of >> over >>> makes no difference here.
		writeInt((int) (data>>0));
		writeInt((int) (data>>32));
	}
	
	public void writeFloat(float data) throws IOException{
		writeInt(Float.floatToIntBits(data));
	}
	
	public void writeDouble(double data) throws IOException{
		writeLong(Double.doubleToLongBits(data));
	}

	/**
	 * A null Boolean throws NullPointerException when it is unboxed.
	 */
	public void writeBoolean(Boolean data) {
		byte _data = (byte) (data ? 1 : 0);
		stream.add(_data);
		offset += 1;
	}

	/**
	 * Adds the encoded bytes with no length prefix or terminator. offset grows by the encoded byte
	 * count, not the char count. An unsupported encoding name throws UnsupportedEncodingException.
	 */
	public void writeString(String string, String encoding) throws IOException {
		byte[] data = string.getBytes(encoding);
		for (byte _data : data) {
			stream.add(_data);
		}
		offset += data.length;
	}
	
	public void writeShortArray(short[] array) throws IOException{
		// This array is only used for its length, which gives the offset advance of two bytes per
		// element.
		byte[] _data = new byte[array.length * 2];
		for (int i = 0; i < array.length; i++) {
			stream.add((byte) (array[i] >>> 0 & 0xff));
			stream.add((byte) (array[i] >>> 8 & 0xff));
		}
		offset += _data.length;
	}
	
	public void writeIntegerArray(Integer[] array) throws IOException{
		byte[] _data = new byte[array.length * 4];
		for (int i = 0; i < array.length; i++) {
			stream.add((byte) (array[i] >>> 0 & 0xff));
			stream.add((byte) (array[i] >>> 8 & 0xff));
			stream.add((byte) (array[i] >>> 16 & 0xff));
			stream.add((byte) (array[i] >>> 24 & 0xff));
		}
		offset += _data.length;
	}
	
	public void writeBytes(byte[] data) throws IOException{
		for(int i = 0; i < data.length; i++){
			stream.add(data[i]);
		}
		offset += data.length;
	}
	
	/**
	 * index is a list position, and the list must already hold index+3. The size and offset stay
	 * the same.
	 */
	public void updateInt(int index , int data) throws IOException{
		stream.set(index + 0, (byte) (data >>> 0 & 0xff));
		stream.set(index + 1, (byte) (data >>> 8 & 0xff));
		stream.set(index + 2, (byte) (data >>> 16 & 0xff));
		stream.set(index + 3, (byte) (data >>> 24 & 0xff));
	}

}
