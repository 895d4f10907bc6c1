package com.lanrobex.office.wio.compound;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A named stream inside a compound file. Writes and seeks are forwarded to the
 * block storage for the stream's entry.
 */
public class OleOutputStream extends OutputStream implements SeekableSink {

	private final String name;
	private BlockStorage sink = null;
	private int sectorId = -2;
	
	/**
	 * Used by write(int) to avoid allocating an array on each invocation.
	 */
	private byte[] single = new byte[1];

	/**
	 * sectorId identifies this stream's entry in the block storage, and every call passes it on.
	 */
	protected OleOutputStream(String name, BlockStorage sink, int sectorId) {
		this.name = name;
		this.sink = null;
		this.sectorId = -2;
		this.sink = sink;
		this.sectorId = sectorId;
	}
	
	/**
	 * @return name of the stream
	 */
	public String getName(){
		return name;
	}

	@Override
	public void close() throws IOException {
		// close maps to flushEntry of the storage, while finish maps to closeEntry.
		this.sink.flushEntry(this.sectorId);
	}

	/**
	 * Data is only pushed to the storage by writes, close and finish; flush does nothing.
	 */
	@Override
	public void flush() {
	}

	@Override
	public void finish() {
		this.sink.closeEntry(this.sectorId);
	}

	@Override
	public void seek(int position) throws IOException {
		// Seeking is carried out by resizeEntry of the storage.
		this.sink.resizeEntry(this.sectorId, position);
	}

	@Override
	public void write(int b) throws IOException {
	
		this.single[0] = (byte)(b & 0xff);
		this.sink.writeToEntry(this.sectorId,this.single, 0, 1);
	}

	@Override
	public void write(byte[] buffer) throws IOException {
	
		this.sink.writeToEntry(this.sectorId,buffer, 0, buffer.length);
	}

	@Override
	public void write(byte[] buffer, int offset, int len)
			throws IOException, IndexOutOfBoundsException {
		// Only the upper bound of the range is checked here.
		if(buffer.length < (offset + len)){
			throw new IndexOutOfBoundsException();
		}
		this.sink.writeToEntry(this.sectorId, buffer, offset, len);
	}
	
	@Override
	public String toString() {
		return name;
	}
}
