/*
 * Round-trips a record made of a fixed dsst short followed by a byte block whose size comes from
 * the record length.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.EXTSST;

import java.io.IOException;

public class EXTSSTService extends IOService {
	
	private EXTSST extsst;
	
	
	
	@Override
	public void read(RecordInputStream ris) throws IOException {
		extsst = new EXTSST();
		extsst.setType(ris.readShort());
		extsst.setLength(ris.readShort());
		extsst.setDsst(ris.readShort());;
		// the rest of the record after dsst
		extsst.setRgisstinf(ris.readBytes(extsst.getLength() - 2));
	}

	/**
	 * The stored length is written unchanged, so anyone replacing the block through setExtsst must
	 * keep length equal to 2 plus the block's size; for example, a 16-byte block needs length 18.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(extsst.getType());
		ros.writeShort(extsst.getLength());
		ros.writeShort(extsst.getDsst());
		ros.writeBytes(extsst.getRgisstinf());
	}


	public EXTSST getExtsst() {
		return extsst;
	}


	public void setExtsst(EXTSST extsst) {
		this.extsst = extsst;
	}
	
	
}
