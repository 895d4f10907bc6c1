package com.lanrobex.office.explorer.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class StreamCodec {

	// Line oriented processing

	/**
	 * Handle the <i>prefix</i> for the entire buffer. By default its does
	 * nothing.
	 * 
	 */
	protected void writeHeader(PushbackInputStream pushStream,
			OutputStream outStream) throws IOException {
	}

	/**
	 * Handle the <i>suffix</i> for the entire buffer.
	 */
	protected void writeTrailer(PushbackInputStream pushStream,
			OutputStream outStream) throws IOException {
	}

	/**
	 * Return the number of bytes of the next line. By default this is the
	 * line size.
	 */
	protected int readCount(PushbackInputStream pushStream,
			OutputStream outStream) throws IOException {
		return getLineSize();
	}

	/**
	 * Handle the <i>suffix</i> that ends every line. By default it does
	 * nothing.
	 * 
	 */
	protected void finishBlock(PushbackInputStream pushStream,
			OutputStream outStream) throws IOException {
	}

	// Stream processing
	/**
	 * Process bytes from the input stream and write them to the output stream.
	 * By default it signals that the stream is exhausted.
	 */
	protected void writeBytes(PushbackInputStream pushStream,
			OutputStream outStream, int length) throws IOException {
		throw new CEStreamExhausted();
	}

	/**
	 * Return the number of bytes that will be processed on each line.
	 */
	protected abstract int getLineSize();

	/**
	 * Return the number of bytes that are processed at one time.
	 */
	protected abstract int getAtomSize();

	protected int readBytes(InputStream inPtr, byte[] inputBuf,
			int inputPos, int maxSize) throws IOException {
		int i;
		// maxSize no of bytes gets filled
		for (i = 0; i < maxSize;) {
			int currentByte = inPtr.read();
			if (currentByte == -1) {
				if (i == 0) {
					return -1;
				} else {
					return i;
				}
			}
			inputBuf[i + inputPos] = (byte) currentByte;
			i++;
		}
		return maxSize;
	}

	/**
	 * Process the given input stream, and write the resulting bytes to the
	 * given output stream.
	 * 
	 */
	public void encodeStream(InputStream aStream, OutputStream bStream)
			throws IOException {
		PushbackInputStream pushStream = new PushbackInputStream(aStream);
		int bytesProcessed = 0;
		writeHeader(pushStream, bStream);
		try {
			while (true) {
				int lineSize = readCount(pushStream, bStream);

				int j = 0;
				for (; j + getAtomSize() < lineSize; j += getAtomSize()) {
					writeBytes(pushStream, bStream, getAtomSize());
					bytesProcessed += getAtomSize();
				}
				if (j + getAtomSize() == lineSize) {
					writeBytes(pushStream, bStream, getAtomSize());
					bytesProcessed += getAtomSize();
				} else {
					writeBytes(pushStream, bStream, lineSize - j);
					bytesProcessed += (lineSize - j);
				}
				finishBlock(pushStream, bStream);
			}
		} catch (CEStreamExhausted cese) {
		}
		writeTrailer(pushStream, bStream);
	}

	/**
	 * Process the given string and return the resulting bytes.
	 */
	public byte[] toBytes(String a) throws IOException {
		byte[] bytes = new byte[a.length()];
		a.getBytes(0, a.length(), bytes, 0);

		ByteArrayInputStream bArray = new ByteArrayInputStream(bytes);
		ByteArrayOutputStream aStream = new ByteArrayOutputStream();

		this.encodeStream(bArray, aStream);
		return aStream.toByteArray();

	}
}
