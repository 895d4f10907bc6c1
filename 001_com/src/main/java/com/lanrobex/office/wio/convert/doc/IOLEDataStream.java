/*
 * Declares a positioned byte stream that both reads and writes primitives, byte arrays and
 * strings. seek and getPosition track a current offset, and isAtEnd and getLength bound it.
 */
package com.lanrobex.office.wio.convert.doc;

import java.io.IOException;

public interface IOLEDataStream {
	/**
	 * The origin that seek measures its offset from: the stream start, the current position, or
	 * the end.
	 */
	public enum SeekType {
		begin, current, end
	};

	abstract int read(byte[] buffer, int offset, int length) throws IOException;

	abstract long seek(SeekType seekType, long offset) throws IOException;

	/**
	 * The caller supplies the encoding as a charset name; readUnicodeString takes no encoding.
	 */
	abstract String readString(int length, String encoding) throws IOException;

	abstract void writeByte(byte value) throws IOException;

	abstract void writeShort(short value) throws IOException;

	abstract void writeBytes(byte[] value);

	abstract void writeChars(char[] value) throws IOException;

	abstract boolean isAtEnd();

	abstract byte[] readBytes(int count) throws IOException;

	abstract byte readByte() throws IOException;

	abstract int readFully(byte[] buffer) throws IOException;

	abstract void writeInt(int value) throws IOException;

	abstract void writeShort2(short value) throws IOException;

	abstract char readChar() throws IOException;

	abstract String readUnicodeString(int length) throws IOException;

	abstract int readInt() throws IOException;

	abstract short readShort() throws IOException;

	abstract long getPosition();

	abstract short readUnsignedShort() throws IOException;

	abstract int readUnsignedInt() throws IOException;

	abstract long getLength();

	abstract int readInto(byte[] buffer, int count) throws IOException;
}
