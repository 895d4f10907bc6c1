/*
 * Round-trips, through a MULBLANK atom, a record holding row and first-column shorts, a variable
 * byte run, and a last-column short at its end.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.MULBLANK;

import java.io.IOException;

public class MULBLANKService extends IOService {
	
	private MULBLANK mulblank;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		mulblank = new MULBLANK();
		mulblank.setType(ris.readShort());
		mulblank.setLength(ris.readShort());
		mulblank.setRw(ris.readShort());
		mulblank.setColFirst(ris.readShort());
		// variable part sits between colFirst and the trailing colLast
		mulblank.setRgixfe(ris.readBytes(mulblank.getLength() - 6));
		// colLast is read only after the variable run, so the run's size has to be fixed first;
		// length 14 gives an 8-byte run before the final short.
		mulblank.setColLast(ris.readShort());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(mulblank.getType());
		ros.writeShort(mulblank.getLength());
		ros.writeShort(mulblank.getRw());
		ros.writeShort(mulblank.getColFirst());
		// The run is written between colFirst and colLast, matching the order read uses.
		ros.writeBytes(mulblank.getRgixfe());
		ros.writeShort(mulblank.getColLast());
	}

	public MULBLANK getMulblank() {
		return mulblank;
	}

	public void setMulblank(MULBLANK mulblank) {
		this.mulblank = mulblank;
	}
	
	
	
}
