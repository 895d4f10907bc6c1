package com.lanrobex.compound.io;

/**
 * Provides methods to facilitate reading compound file structure.
 * 
 */
public interface Reader {

	/**
	 * Get the length of the reader.
	 * 
	 * @return The length of the reader.
	 * 
	 * @throws ReadException Occur in low level operation.
	 */
	long length()throws ReadException;

	/**
	 * Open the reader for reading.
	 * 
	 * @throws ReadException If there's no file to
	 * open or other IO errors arisen.
	 */
	void open() throws ReadException;

	/**
	 * Close the reader so IO resource can be released.
	 * 
	 * @throws ReadException Occur when the reader fails 
	 * to close.
	 */
	void close() throws ReadException;

	/**
	 * Get the position of the reader.
	 * 
	 * @return The file pointer of the reader.
	 */
	int position() throws ReadException;

	/**
	 * Seek file pointer to the specific position.
	 * 
	 * @param position Where the file pointer goes to.
	 * @throws ReadException Thrown when the seeking fails.
	 */
	void seek(int position) throws ReadException;

	/**
	 * Read a byte of the file.
	 * 
	 * @return The byte read.
	 * @throws ReadException Thrown when the byte cannot be read.
	 */
	byte read() throws ReadException;

	/**
	 * Read byte[].length bytes into byte[] array and
	 *  put into the array's every position.
	 *  
	 * @param bytes The array to hold the read bytes.
	 * @return Number of bytes successfully read.
	 * @throws ReadException Thrown when the bytes cannot be read.
	 */
	int read(byte[] bytes) throws ReadException;

	/**
	 * Read length bytes into byte[] array starting from
	 * offset and put into their corresponding positions
	 * in byte[].
	 * 
	 * @param bytes The array to hold the read bytes.
	 * @param offset The position where the first byte
	 * will be hold.
	 * @param length The number of bytes to read.
	 * @return Number of bytes successfully read.
	 * @throws ReadException Thrown when the bytes cannot be read.
	 */
	int read(byte[] bytes, int offset, int length) throws ReadException;
}
