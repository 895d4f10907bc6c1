/*
 * Declares a seekable stream that mixes reads and writes of bytes, shorts, chars, ints and strings
 * with size, position and end-of-stream queries. DocImage passes implementations to Picture, both
 * when building from a stream by index and through setStream.
 */
package com.lanrobex.office.word.convert.doc;

import java.io.IOException;

public interface IOLEDataStream {

	/**
	 * The origins that seek can take for its offset.
	 */
	public enum SeekType {
		begin, current, end;
	}

	long getSize();

	String readString(int length, String charsName) throws IOException;

	void writeShort(short s) throws IOException;

	short readShort() throws IOException;

	void writeBytes(byte[] data);

	void writeByte(byte b) throws IOException;

	void writeShortValue(short s) throws IOException;

	boolean isEof();

	byte[] readByteArray(int size) throws IOException;

	char readChar() throws IOException;

	byte readByte() throws IOException;

	String readStringOfLength(int len) throws IOException;

	void writeChars(char[] chars) throws IOException;

	long getPosition();

	long seek(SeekType type, long offset) throws IOException;

	short readWord() throws IOException;

	int readBytes(byte[] data, int length) throws IOException;

	int readInto(byte[] data) throws IOException;

	void setPosition(int ptr) throws IOException;

	int readBytesRange(byte[] buffer, int ptr, int length) throws IOException;

	int readDword() throws IOException;

	int readInt() throws IOException;

}
