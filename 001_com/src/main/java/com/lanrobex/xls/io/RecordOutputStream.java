/*
 * Builds a little-endian byte image in memory and writes it to a file on close. Each write appends
 * to the stream list and adds its byte count to offset, so offset matches the bytes written
 * through these methods. setOffset and setStream change only the counter or only the buffer. path
 * must be set before close, which creates or overwrites that file with every buffered byte.
 */
package com.lanrobex.xls.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RecordOutputStream {
	private String path;
	private int offset = 0;
	/**
	 * Bytes are stored boxed, one list entry each; getStream returns this live list, not a copy.
	 */
	private ArrayList<Byte> stream = new ArrayList<Byte>();
	
	public RecordOutputStream() throws IOException {

	}
	
	public void close() throws IOException {
		File df = new File(path);
		FileOutputStream fos = new FileOutputStream(df);
		byte[] ba = new byte[stream.size()];
		for(int i = 0; i < stream.size(); i++) {
			ba[i] = stream.get(i);
		}
		fos.write(ba);
		fos.close();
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
    	this.stream.add(data);
    	offset += 1;
    }
	
	/**
	 * Low byte first, so 0x1234 is written as 34 12.
	 */
	public void writeShort(short data) throws IOException {
		this.stream.add((byte)((data>>>0) & 0xFF));
		this.stream.add((byte)((data>>>8) & 0xFF));
    	offset += 2;
    }
	
	public void writeInt(int data) throws IOException {
        this.stream.add((byte)((data>>>0) & 0xFF));
        this.stream.add((byte)((data>>>8) & 0xFF));
        this.stream.add((byte)((data>>>16) & 0xFF));
        this.stream.add((byte)((data>>>24) & 0xFF));
        offset += 4;
    }
	
	/**
	 * Writes the low half then the high half, so the eight bytes come out little-endian, the order
	 * readLong reads.
	 */
	public void writeLong(long data) throws IOException {
	    writeInt((int)(data >> 0));
	    writeInt((int)(data >> 32));
	}
	
	public void writeFloat(float data) throws IOException {
		writeInt(Float.floatToIntBits(data));
	}
	
	public void writeDouble(double data) throws IOException {
		writeLong(Double.doubleToLongBits(data));
	}
	
	/**
	 * A null argument throws NullPointerException when it is unboxed.
	 */
	public void writeBoolean(Boolean data){
    	this.stream.add((byte)(data?1:0));
    	offset += 1;
	}
	
	/**
	 * offset grows by the count of encoded bytes, not characters; an unknown charset name throws
	 * UnsupportedEncodingException.
	 */
	public void writeString(String s, String charset) throws IOException {
		byte[] data = s.getBytes(charset);
		for(byte b : data) {
			this.stream.add(b);
		}
		offset += data.length;
	}
	
	/**
	 * Each element adds two bytes, low byte first, and offset grows by two per element.
	 */
	public void writeShortArray(short[] data) throws IOException {
		byte[] bytes = new byte[data.length * 2];
		for(int i = 0; i < data.length; i++) {
			this.stream.add((byte)((data[i]>>>0) & 0xFF));
			this.stream.add((byte)((data[i]>>>8) & 0xFF));
		}
		offset += bytes.length;
	}
	
	public void writeIntegerArray(int[] data) throws IOException {
		byte[] bytes = new byte[data.length * 4];
		for(int i = 0; i < data.length; i++) {
			this.stream.add((byte)((data[i]>>>0) & 0xFF));
			this.stream.add((byte)((data[i]>>>8) & 0xFF));
			this.stream.add((byte)((data[i]>>>16) & 0xFF));
			this.stream.add((byte)((data[i]>>>24) & 0xFF));
		}
		offset += bytes.length;
	}
	
	public void writeBytes(byte[] data) throws IOException {
		for(int i = 0; i < data.length; i++) {
			stream.add(data[i]);
		}
		offset += data.length;
	}

}
