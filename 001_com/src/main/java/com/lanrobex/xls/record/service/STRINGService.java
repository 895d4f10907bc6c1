/*
 * Reads a string record into a STRING, taking every byte the length field announces as the
 * payload, and writes the type, length and payload back unchanged.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.STRING;

import java.io.IOException;

public class STRINGService extends IOService {

	private STRING str;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		str = new STRING();
		str.setType(ris.readShort());
		str.setLength(ris.readShort());
		// No fixed fields come before the payload, so the whole length is read; checkedSize only
		// rejects a negative value.
		str.setUnicode(ris.readBytes(checkedSize(str.getLength())));
	}

	private static int checkedSize(int size) throws IOException {
		if (size < 0) {
			throw new IOException("Invalid record size: " + size);
		}
		return size;
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(str.getType());
		ros.writeShort(str.getLength());
		ros.writeBytes(str.getUnicode());
	}

	public STRING getStr() {
		return str;
	}

	public void setStr(STRING str) {
		this.str = str;
	}

}
