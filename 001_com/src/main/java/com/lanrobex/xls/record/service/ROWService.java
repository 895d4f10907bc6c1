/*
 * Maps a row record of eight shorts after the header onto a ROW atom, and writes them back in the
 * same order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.ROW;

import java.io.IOException;

public class ROWService extends IOService {
	
	private ROW row;

	/**
	 * Reads exactly 20 bytes and never consults length, so any extra body bytes stay in the stream
	 * for the next reader.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		row = new ROW();
		row.setType(ris.readShort());
		row.setLength(ris.readShort());
		row.setRw(ris.readShort());
		row.setColMic(ris.readShort());
		row.setColMax(ris.readShort());
		row.setMiyRw(ris.readShort());
		row.setIrwMac(ris.readShort());
		row.setRev(ris.readShort());
		row.setGrbit(ris.readShort());
		row.setIxfe(ris.readShort());
		
	}

	/**
	 * Emits 20 bytes, header included, from whichever atom read or setRow left in place.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(row.getType());
		ros.writeShort(row.getLength());
		ros.writeShort(row.getRw());
		ros.writeShort(row.getColMic());
		ros.writeShort(row.getColMax());
		ros.writeShort(row.getMiyRw());
		ros.writeShort(row.getIrwMac());
		ros.writeShort(row.getRev());
		ros.writeShort(row.getGrbit());
		ros.writeShort(row.getIxfe());
		
	}

	public ROW getRow() {
		return row;
	}

	public void setRow(ROW row) {
		this.row = row;
	}
	
	
	
}
