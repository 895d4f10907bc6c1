package com.lanrobex.compound.io;

/**
 * Writer counterpart to Reader: positions are int offsets, and seek moves the point where the next
 * write lands.
 */
public interface Writer {

	/**
	 * Open the writer for writing.
	 * 
	 * @throws WriteException If there's no file to
	 * open or other IO errors arisen.
	 */
	void open() throws WriteException;

	/**
	 * Flush the output stream so data will actually be written into file.
	 * @throws WriteException
	 */
	void flush() throws WriteException;

	/**
	 * Close the writer so IO resource can be released.
	 * 
	 * @throws WriteException Occur when the writer fails 
	 * to close.
	 */
	void close() throws WriteException;

	public int position() throws WriteException;

	public void seek(int position) throws WriteException;
	
	public void write(byte[] bytes) throws WriteException;
	public void write(byte[] bytes, int offset, int length) throws WriteException;
	/**
	 * Kept apart from write so short-stream data can be handled differently from regular sectors.
	 */
	public void writeShortStream(byte[] bytes) throws WriteException;
	
}
