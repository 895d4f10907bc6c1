/*
 * Reads and writes a record that carries only its type and length shorts, holding the result in an
 * EOF atom.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.EOF;

import java.io.IOException;

public class EOFService extends IOService {
	
	private EOF eof;

	/**
	 * Reads exactly four bytes, so any body the length announces is left in the stream.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		eof = new EOF();
		eof.setType(ris.readShort());
		eof.setLength(ris.readShort());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(eof.getType());
		ros.writeShort(eof.getLength());
	}

	public EOF getEof() {
		return eof;
	}

	public void setEof(EOF eof) {
		this.eof = eof;
	}

	
	
	
}
