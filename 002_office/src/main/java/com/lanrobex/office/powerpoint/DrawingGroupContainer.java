package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The document's drawing group (type 1035): it wraps the drawing records' group container, which
 * holds the blip store that pictures are looked up in.
 */
public class DrawingGroupContainer extends RecordContainer {

	private byte[] body;
	private ContainerRecord3 dggContainer;

	public DrawingGroupContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		body = new byte[Math.max(0, Math.min(len - 8, source.length - start - 8))];
		System.arraycopy(source, start + 8, body, 0, body.length);
		children = new BaseRecord[0];
		if (body.length >= 8) {
			RecordFactory2 factory = new RecordFactory2();
			Record2 record = factory.create(body, 0);
			record.readRecord(body, 0, factory);
			if (record instanceof ContainerRecord3) {
				dggContainer = (ContainerRecord3) record;
			}
		}
	}

	public ContainerRecord3 getDggContainer() {
		return dggContainer;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
		out.write(body);
	}
}
