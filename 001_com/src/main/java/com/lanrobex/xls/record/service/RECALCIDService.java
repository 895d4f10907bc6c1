/*
 * Round-trips a fixed record of two shorts and one int after the header, through a RECALCID atom
 * held in the recaicid field.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.RECALCID;

import java.io.IOException;

public class RECALCIDService extends IOService {
	
	private RECALCID recaicid;

	/**
	 * Reads 12 bytes without checking length. write emits the same shorts and int in the same
	 * order, so a read followed by a write reproduces them.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		recaicid = new RECALCID();
		recaicid.setType(ris.readShort());
		recaicid.setLength(ris.readShort());
		recaicid.setRt(ris.readShort());
		recaicid.setRev(ris.readShort());
		recaicid.setDwBuild(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(recaicid.getType());
		ros.writeShort(recaicid.getLength());
		ros.writeShort(recaicid.getRt());
		ros.writeShort(recaicid.getRev());
		ros.writeInt(recaicid.getDwBuild());
	}

	public RECALCID getRecaicid() {
		return recaicid;
	}

	public void setRecaicid(RECALCID recaicid) {
		this.recaicid = recaicid;
	}
	
	
	
}
