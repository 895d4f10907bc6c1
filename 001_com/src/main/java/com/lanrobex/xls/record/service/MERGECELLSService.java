/*
 * Moves a record made of a cmcs count short and a raw byte block between the stream and a
 * MERGECELLS atom.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.MERGECELLS;

import java.io.IOException;

public class MERGECELLSService extends IOService {
	
	private MERGECELLS mergecells;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		mergecells = new MERGECELLS();
		mergecells.setType(ris.readShort());
		mergecells.setLength(ris.readShort());
		mergecells.setCmcs(ris.readShort());
		// The block size comes from length alone, not from cmcs, so length 20 gives 18 bytes
		// whatever count was read just before. The bytes are kept unparsed, and write returns them
		// exactly.
		mergecells.setRgRef(ris.readBytes(mergecells.getLength() - 2));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {

		ros.writeShort(mergecells.getType());
		ros.writeShort(mergecells.getLength());
		ros.writeShort(mergecells.getCmcs());
		ros.writeBytes(mergecells.getRgRef());
		
	}

	public MERGECELLS getMergecells() {
		return mergecells;
	}

	public void setMergecells(MERGECELLS mergecells) {
		this.mergecells = mergecells;
	}
	
	
	
}
