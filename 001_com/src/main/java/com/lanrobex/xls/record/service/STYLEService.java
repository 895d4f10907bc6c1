/*
 * Reads a style record into a STYLE as a header plus an opaque content run of length bytes, and
 * writes it back in the same order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.STYLE;

import java.io.IOException;

public class STYLEService extends IOService {

	private STYLE style;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		style = new STYLE();
		style.setType(ris.readShort());
		style.setLength(ris.readShort());
		// The content is not parsed further, and write emits it as stored, so a changed content
		// needs a matching length to be read back the same way.
		style.setContent(ris.readBytes(checkedSize(style.getLength())));		
	}

	private static int checkedSize(int size) throws IOException {
		if (size < 0) {
			throw new IOException("Invalid record size: " + size);
		}
		return size;
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(style.getType());
		ros.writeShort(style.getLength());
		ros.writeBytes(style.getContent());
	}

	public STYLE getStyle() {
		return style;
	}

	public void setStyle(STYLE style) {
		this.style = style;
	}


}
