/*
 * Round-trips a fixed-size cell record, three shorts and one int after the header, through a
 * LABELSST atom.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.LABELSST;

import java.io.IOException;

public class LABELSSTService extends IOService {
	
	private LABELSST labelsst;

	/**
	 * Reads 14 bytes: the header, the three shorts and the int. This order must match write,
	 * because neither method looks at the type or length to choose a layout, so a mismatch would
	 * shift every later field.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		labelsst = new LABELSST();
		labelsst.setType(ris.readShort());
		labelsst.setLength(ris.readShort());
		labelsst.setRw(ris.readShort());
		labelsst.setCol(ris.readShort());
		labelsst.setIxfe(ris.readShort());
		labelsst.setIsst(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(labelsst.getType());
		ros.writeShort(labelsst.getLength());
		ros.writeShort(labelsst.getRw());
		ros.writeShort(labelsst.getCol());
		ros.writeShort(labelsst.getIxfe());
		ros.writeInt(labelsst.getIsst());
	}



	public LABELSST getLabelsst() {
		return labelsst;
	}

	public void setLabelsst(LABELSST labelsst) {
		this.labelsst = labelsst;
	}
	
	
	
}
