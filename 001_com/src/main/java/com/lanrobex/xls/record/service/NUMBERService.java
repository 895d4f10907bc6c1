/*
 * Reads and writes, through a NUMBER atom, a cell record made of three shorts and an 8-byte value
 * kept as raw bytes.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.NUMBER;

import java.io.IOException;

public class NUMBERService extends IOService {
	
	private NUMBER number;

	/**
	 * Reads a fixed 18 bytes and ignores length, so the body is taken to be 14 bytes. Keeping the
	 * value as bytes means write reproduces it bit for bit.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		number = new NUMBER();
		number.setType(ris.readShort());
		number.setLength(ris.readShort());
		number.setRw(ris.readShort());
		number.setCol(ris.readShort());
		number.setIxfe(ris.readShort());
		// 8-byte floating point value kept as raw bytes
		number.setNum(ris.readBytes(8));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(number.getType());
		ros.writeShort(number.getLength());
		ros.writeShort(number.getRw());
		ros.writeShort(number.getCol());
		ros.writeShort(number.getIxfe());
		ros.writeBytes(number.getNum());
	}

	public NUMBER getNumber() {
		return number;
	}

	public void setNumber(NUMBER number) {
		this.number = number;
	}
	
	
	
}
