package com.lanrobex.office.excel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Writes text to a file in a given encoding, buffered: flush puts the text written so far at the
 * file's current position.
 */
public class EncodedFileWriter {
	private final RandomAccessFile file;
	private final Charset charset;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public EncodedFileWriter(RandomAccessFile file, String encoding) {
		this.file = file;
		this.charset = Charset.forName(encoding);
	}

	public void write(String text) throws IOException {
		buffer.write(text.getBytes(charset));
		if (buffer.size() > 65536)
			flush();
	}

	public void flush() throws IOException {
		file.write(buffer.toByteArray());
		buffer.reset();
	}
}
