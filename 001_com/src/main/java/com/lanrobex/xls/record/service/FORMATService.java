/*
 * Converts a record holding an index short and a string byte block between the stream and a FORMAT
 * atom.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.FORMAT;

import java.io.IOException;

public class FORMATService extends IOService {
	
	private FORMAT format;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		format = new FORMAT();
		format.setType(ris.readShort());
		format.setLength(ris.readShort());
		format.setIndex(ris.readShort());
		// Length counts the bytes after the header, so the index takes 2 and the string gets the
		// rest; length 12 yields a 10-byte string.
		format.setStr(ris.readBytes(format.getLength() - 2));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(format.getType());
		ros.writeShort(format.getLength());
		ros.writeShort(format.getIndex());
		ros.writeBytes(format.getStr());
	}

	public FORMAT getFormat() {
		return format;
	}

	public void setFormat(FORMAT format) {
		this.format = format;
	}
	
	
}
