package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The last child of an AnimationContainer (after its strings): an atom that keeps its body bytes;
 * a new one has an empty body.
 */
public class TrailingTimeNode extends AtomRecord {
	private byte[] body = new byte[0];

	public TrailingTimeNode() {
	}

	public TrailingTimeNode(byte[] source, int start, int len) {
		readHeader(source, start);
		body = new byte[Math.max(0, Math.min(len - 8, source.length - start - 8))];
		System.arraycopy(source, start + 8, body, 0, body.length);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		setLength(body.length);
		writeHeader(out);
		out.write(body);
	}
}
