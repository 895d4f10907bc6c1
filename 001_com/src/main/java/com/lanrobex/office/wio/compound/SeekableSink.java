package com.lanrobex.office.wio.compound;

import java.io.IOException;

/**
 * A sink for stream data that supports positioning the write pointer.
 */
public interface SeekableSink {

	/**
	 * Moves the write position to the end of the data.
	 * 
	 * @throws IOException
	 */
	public abstract void finish() throws IOException;

	/**
	 * Position the write pointer of this sink at the given byte offset from the
	 * beginning. Position 0 denotes the start of the data and 1 the second
	 * byte.
	 * 
	 * @param position
	 * @throws IOException
	 */
	public abstract void seek(int position) throws IOException;

	/**
	 * Ends the data of this sink. OleOutputStream forwards this to flushEntry of its block
	 * storage.
	 */
	public abstract void close() throws IOException;

	/**
	 * A write should be interpreted as "update at current position."
	 * 
	 * @param v
	 * @throws IOException
	 */
	public abstract void write(int v) throws IOException;
	
	/**
	 * A write should be interpreted as "update at current position."
	 * 
	 * @param data
	 * @throws IOException
	 */
	public abstract void write(byte[] data) throws IOException;

	/**
	 * A write should be interpreted as "update at current position."
	 * 
	 * @param data
	 * @param offset
	 * @param length
	 * @throws IOException
	 */
	public abstract void write(byte[] data, int offset, int length)
			throws IOException, IndexOutOfBoundsException;

}
