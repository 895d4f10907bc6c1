/*
 * Template for block encoders: encodeStream reads input in chunks of getBlockSize() bytes and
 * passes each chunk to the subclass's encodeAtom in pieces of getAtomSize() bytes. It surrounds
 * each chunk with a line prefix and a newline. beginEncoding must run first because it creates the
 * printer that writeNewline uses. encodeToString wraps this for byte arrays and reads the output
 * as ISO-8859-1 text.
 */
package com.lanrobex.office.explorer.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class BlockEncoder {

	protected PrintStream printer;

	/**
	 * Return the number of bytes that are encoded at one time.
	 */
	protected abstract int getAtomSize();

	protected abstract void encodeAtom(OutputStream oStream, byte[] t, int i,
			int length) throws IOException;

	protected void beginEncoding(OutputStream outStream) throws IOException {
		printer = new PrintStream(outStream);
	}

	protected void endEncoding(OutputStream outStream) throws IOException {
	}

	protected void writeLinePrefix(OutputStream outStream, int aLength)
			throws IOException {
	}

	protected void writeNewline(OutputStream outStream) throws IOException {
		printer.println();
	}

	protected abstract int getBlockSize();

	/**
	 * Fills the buffer until it is full or the stream ends and returns the count read; 0 means the
	 * stream was already at its end.
	 */
	protected int readBlock(InputStream aStream, byte[] someBytes)
			throws IOException {
		int i = 0;

		for (i = 0; i < someBytes.length; i++) {
			int j = aStream.read();
			if (j == -1) {
				return i;
			}
			someBytes[i] = (byte) j;
		}
		return someBytes.length;
	}

	/**
	 * Encode the given input stream, and write the encoded bytes to the given
	 * output stream.
	 * 
	 */
	public void encodeStream(InputStream aStream, OutputStream bStream)
			throws IOException {
		byte someBytes[] = new byte[getBlockSize()];

		beginEncoding(bStream);
		while (true) {
			int inputBufPos = readBlock(aStream, someBytes);
			if (inputBufPos == 0) {
				break;
			}
			writeLinePrefix(bStream, inputBufPos);
			int i = 0;
			// With atom size 3 and 5 bytes read, atoms start at 0 and 3, and the second gets the
			// shorter length 2.
			for (i = 0; i < inputBufPos; i += getAtomSize()) {
				if (getAtomSize() + i <= inputBufPos) {

					encodeAtom(bStream, someBytes, i, getAtomSize());
				} else {
					encodeAtom(bStream, someBytes, i, inputBufPos - i);
				}
			}
			// A short block can only come at the end of input, so the loop stops without a
			// newline. A full block at the exact end gets a newline, and one more read then
			// returns 0.
			if (inputBufPos < getBlockSize()) {
				break;
			}
			writeNewline(bStream);
		}
		endEncoding(bStream);
	}

	/**
	 * Encode the given byte array and return the encoded string as a Java
	 * String object.
	 */
	public String encodeToString(byte[] thisFile) {

		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		ByteArrayInputStream aStream = new ByteArrayInputStream(thisFile);

		try {
			this.encodeStream(aStream, bStream);
			return bStream.toString("8859_1");
		} catch (Exception e) {
		}
		throw new Error("CharacterEncoder.encode internal error");
	}

}
