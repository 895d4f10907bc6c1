/*
 * Parses one fixed-size record from a RecordInputStream into a DIMENSIONS atom and writes it back
 * in the same field order. Each call to read replaces the held atom, and write emits whichever
 * atom is held, whether it came from read or from setDimensions.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.DIMENSIONS;

import java.io.IOException;

public class DIMENSIONSService extends IOService {
	
	private DIMENSIONS dimensions;
	
	
	/**
	 * Consumes 18 bytes: the 4-byte header, two ints and three shorts. None of the fields is
	 * checked against the length just read.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		dimensions = new DIMENSIONS();
		dimensions.setType(ris.readShort());
		dimensions.setLength(ris.readShort());
		dimensions.setRwMic(ris.readInt());
		dimensions.setRwMac(ris.readInt());
		dimensions.setColMic(ris.readShort());
		dimensions.setColMac(ris.readShort());
		dimensions.setRev(ris.readShort());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(dimensions.getType());
		ros.writeShort(dimensions.getLength());
		ros.writeInt(dimensions.getRwMic());
		ros.writeInt(dimensions.getRwMac());
		ros.writeShort(dimensions.getColMic());
		ros.writeShort(dimensions.getColMac());
		ros.writeShort(dimensions.getRev());
	}

	public DIMENSIONS getDimensions() {
		return dimensions;
	}

	public void setDimensions(DIMENSIONS dimensions) {
		this.dimensions = dimensions;
	}
	
	
	
	
}
