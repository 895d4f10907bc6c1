/*
 * Encodes text into a named charset and writes the bytes to a RandomAccessFile through an 8 KB
 * buffer. The constructor puts the byte order mark for UTF-16LE, UTF-16BE or UTF-8 into the
 * buffer, so it reaches the file ahead of the text. write only empties the buffer when the encoder
 * overflows it, so flush must follow the last write.
 */
package com.lanrobex.office.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public class CharsetWriter {
	RandomAccessFile file;
	Charset charset;
	CharsetEncoder encoder;
	ByteBuffer buffer;

	public CharsetWriter(RandomAccessFile file, String charset) {
		this.file = file;
		this.charset = Charset.forName(charset);
		encoder = this.charset.newEncoder();
		// Unmappable characters become replacement bytes and malformed input is skipped, so
		// encoding does not stop with an error.
		encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
		encoder.onMalformedInput(CodingErrorAction.IGNORE);
		buffer = ByteBuffer.allocate(8192);
		if (charset.equals("UTF-16LE")) {
			buffer.put((byte) 0xff);
			buffer.put((byte) 0xfe);
		} else if (charset.equals("UTF-16BE")) {
			buffer.put((byte) 0xfe);
			buffer.put((byte) 0xff);
		} else if (charset.equals("UTF-8")) {
			buffer.put((byte) 0xef);
			buffer.put((byte) 0xbb);
			buffer.put((byte) 0xbf);
		}
	}

	/**
	 * Writes everything buffered so far and resets the position.
	 */
	public void flush() throws IOException {
		file.write(buffer.array(), buffer.arrayOffset(), buffer.position()
				- buffer.arrayOffset());
		buffer.rewind();
	}

	public void write(CharSequence s) throws IOException {
		CharBuffer sb = CharBuffer.wrap(s);

		while (true) {
			CoderResult res = encoder.encode(sb, buffer, false);
			if (res == CoderResult.OVERFLOW) {
				file.write(buffer.array(), buffer.arrayOffset(), buffer
						.position()
						- buffer.arrayOffset());
				buffer.rewind();
			}

			// Underflow means all input was consumed; otherwise the loop repeats after an overflow
			// has drained the buffer.
			if (res.isUnderflow() || sb.length() <= 0)
				break;
		}
	}
}
