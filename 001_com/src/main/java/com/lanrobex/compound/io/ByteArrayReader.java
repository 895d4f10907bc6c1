/*
 * Serves one stream's bytes from an array through a cursor: open rewinds it to 0, seek moves it
 * within 0..length, and both reads advance it.
 */
package com.lanrobex.compound.io;

/**
 * A Reader over the bytes of one stream held in memory.
 */
public class ByteArrayReader implements Reader {

	private final byte[] data;

	private int position;

	public ByteArrayReader(byte[] data) {
		this.data = data;
	}

	public long length() {
		return data.length;
	}

	public void open() {
		position = 0;
	}

	public void close() {
	}

	public int position() {
		return position;
	}

	public void seek(int position) throws ReadException {
		if (position < 0 || position > data.length)
			throw new ReadException("Seek to " + position + " outside 0.." + data.length);
		this.position = position;
	}

	/**
	 * The single-byte read throws at the end instead of returning a marker.
	 */
	public byte read() throws ReadException {
		if (position >= data.length)
			throw new ReadException("End of stream");
		return data[position++];
	}

	public int read(byte[] bytes) {
		return read(bytes, 0, bytes.length);
	}

	public int read(byte[] bytes, int offset, int length) {
		// Copies what is left, up to length. With 10 bytes at position 8, a request for 5 gets 2,
		// and at the end it returns 0.
		int n = Math.min(length, data.length - position);
		System.arraycopy(data, position, bytes, offset, n);
		position += n;
		return n;
	}
}
