/*
 * Carries a cell record of row, column and ixfe shorts plus one int through an RK atom, in the
 * same order for reading and for writing.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.RK;

import java.io.IOException;

public class RKService extends IOService {
	
	private RK rk;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		rk = new RK();
		rk.setType(ris.readShort());
		rk.setLength(ris.readShort());
		rk.setRow(ris.readShort());
		rk.setCol(ris.readShort());
		rk.setIxfe(ris.readShort());
		// The 10-byte body ends with this value, which is kept as its raw int with no decoding, so
		// write emits exactly the bits that were read.
		rk.setNum(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(rk.getType());
		ros.writeShort(rk.getLength());
		ros.writeShort(rk.getRow());
		ros.writeShort(rk.getCol());
		ros.writeShort(rk.getIxfe());
		ros.writeInt(rk.getNum());
	}

	public RK getRk() {
		return rk;
	}

	public void setRk(RK rk) {
		this.rk = rk;
	}
	
	
	
}
