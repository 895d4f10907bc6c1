/*
 * Builds a little-endian byte sequence in a growable list and then writes it to a file. Each
 * writeX appends bytes and adds their count to offset, matching the layout RecordInputStream reads
 * back. close writes everything buffered to the path given by setPath, which must be set first.
 * updateInt patches bytes already written, for values known only after later data.
 */
package com.lanrobex.ppt03.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RecordOutputStream {
	
	public ArrayList<Byte> stream = new ArrayList<Byte>();
	/**
	 * Counts bytes appended by the write methods; the byte-array constructor adds its bytes
	 * without raising it.
	 */
	public int offset=0;
	private String path;
	
	public RecordOutputStream(){
		
	}
	
	public void close() throws IOException {
	    FileOutputStream fis = new FileOutputStream(new File(path));
	    byte[] x= new byte[stream.size()];
	    
	    for (int i=0;i<stream.size();i++){
	    	x[i]=stream.get(i).byteValue();
	    }
	    
	    fis.write(x);
	    fis.close();		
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

	public RecordOutputStream(byte[] sta){
		for (int i=0;i<sta.length;i++){
			stream.add(sta[i]);
		}		
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void writeByte(byte b) throws IOException {
		stream.add(b);
		offset+=1;
	}	
	
	public void writeShort(short us) throws IOException {
		stream.add((byte) ((byte) (us >>> 0)  & 0xff));
		stream.add((byte) ((byte) (us >>> 8)  & 0xff));
		offset+=2;
	}
	
	public void writeInt(int i) throws IOException {
		stream.add((byte) ((byte) (i >>> 0)  & 0xff));
		stream.add((byte) ((byte) (i >>> 8)  & 0xff));
		stream.add((byte) ((byte) (i >>> 16) & 0xff));
		stream.add((byte) ((byte) (i >>> 24) & 0xff));
		offset+=4;
	}
	
	public void writeLong(long l) throws IOException {
		// The int cast binds before the shift, so this writes the low 32 bits; the high 32 follow,
		// giving eight little-endian bytes.
		this.writeInt((int) l>>0);
		this.writeInt((int) (l>>32));
	}
	
	public void writeFloat(float f) throws IOException {
		this.writeInt(Float.floatToIntBits(f));
	}
	
	public void writeDouble(double d) throws IOException {
		this.writeLong(Double.doubleToLongBits(d));
	}

	public void writeBoolean(Boolean value) {
		byte temp=0;
		
		if (value)
			temp=1;
		
		stream.add(temp);
		offset+=1;
	}

	/**
	 * The charset decides how many bytes each character takes; offset grows by the encoded length,
	 * not by s.length().
	 */
	public void writeString(String s, String charset) throws IOException{
		byte[] sba = s.getBytes(charset);
		for (byte b : sba){
			stream.add(b);
		}
		offset+=sba.length;
	}
	
	public void writeShortArray(short[] sa) throws IOException {
		byte[] contents = new byte[sa.length*2];
		
		// Each short is written low byte first, two bytes per element, so offset grows by 2 per
		// element.
		for (int i=0;i<sa.length;i++){
			stream.add((byte) ((byte) (sa[i] >>> 0)  & 0xff));
			stream.add((byte) ((byte) (sa[i] >>> 8)  & 0xff));
		}
		offset+=contents.length;
	}
	
	public void writeCharArray(char[] ca) throws IOException {
		for (int i=0;i<ca.length;i++){
			// Keeps only the low 8 bits of each char, so chars above 0xFF lose their high byte.
			stream.add((byte)ca[i]);
		}
		offset+=ca.length;
	}
	
	public void writeIntegerArray(int[] ia) throws IOException {
		byte[] contents = new byte[ia.length*4];
		
		for (int i=0;i<ia.length;i++){
			stream.add((byte) ((byte) (ia[i] >>> 0)  & 0xff));
			stream.add((byte) ((byte) (ia[i] >>> 8)  & 0xff));
			stream.add((byte) ((byte) (ia[i] >>> 16) & 0xff));
			stream.add((byte) ((byte) (ia[i] >>> 24) & 0xff));
		}
		offset+=contents.length;
	}
	
	public void writeBytes(byte[] ba) throws IOException {
		for (int i=0;i<ba.length;i++){
			stream.add(ba[i]);
		}
		offset+=ba.length;
	}

	/**
	 * Overwrites four bytes starting at index i, which must already exist; size and offset do not
	 * change.
	 */
	public void updateInt(int i, int value) throws IOException {
		stream.set(i,(byte) ((byte) (value >>> 0)  & 0xff));
		stream.set(i+1,(byte) ((byte) (value >>> 8)  & 0xff));
		stream.set(i+2,(byte) ((byte) (value >>> 16) & 0xff));
		stream.set(i+3,(byte) ((byte) (value >>> 24) & 0xff));		
	}
}
