/*
 * Maps a record laid out as row, first column, a raw byte run and a trailing last column onto a
 * MULRK atom and back.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.MULRK;

import java.io.IOException;

public class MULRKService extends IOService {
	
	private MULRK mulrk;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		mulrk = new MULRK();
		mulrk.setType(ris.readShort());
		mulrk.setLength(ris.readShort());
		mulrk.setRw(ris.readShort());
		mulrk.setColFirst(ris.readShort());
		// variable part sits between colFirst and the trailing colLast
		mulrk.setRgrkrec(ris.readBytes(mulrk.getLength() - 6));
		// colLast is read last because it sits at the end of the record; length 18 leaves a
		// 12-byte run ahead of it.
		mulrk.setColLast(ris.readShort());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(mulrk.getType());
		ros.writeShort(mulrk.getLength());
		ros.writeShort(mulrk.getRw());
		ros.writeShort(mulrk.getColFirst());
		// The stored length is written unchanged, so a new run needs length set to its size plus
		// 6.
		ros.writeBytes(mulrk.getRgrkrec());
		ros.writeShort(mulrk.getColLast());
	}

	public MULRK getMulrk() {
		return mulrk;
	}

	public void setMulrk(MULRK mulrk) {
		this.mulrk = mulrk;
	}
	
	
	
}
