/*
 * Wraps another stream and throws IOException once the total bytes written would pass the limit.
 * close leaves the wrapped stream open, so its owner must still close it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public final class LimitedOutputStream extends OutputStream {
	private final OutputStream out;
	private final int limit;
	private int written;
	
	LimitedOutputStream(OutputStream out, final int limit) {
		this.out = out;
		this.limit = limit;
		this.written = 0;
	}

	@Override
	public void write(int oneByte) throws IOException {
		checkLimit(1);
		out.write(oneByte);
	}

	@Override
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		checkLimit(len);
		out.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public void close() {
		// ignored
	}

	private void checkLimit(int len) throws IOException {
		// The count is checked and raised before the wrapped write runs. For example, with limit
		// 10 and 8 already written, a 3-byte write fails and none of its bytes are passed on.
		if (written + len > limit) {
			throw new IOException("tried to write too much data");
		}
		written += len;
	}
}
