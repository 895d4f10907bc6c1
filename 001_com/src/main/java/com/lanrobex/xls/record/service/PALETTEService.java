/*
 * Converts a record made of a ccv short and a byte block sized from length between the stream and
 * a PALETTE atom.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.PALETTE;

import java.io.IOException;

public class PALETTEService extends IOService {
	
	private PALETTE palette;
	
	@Override
	public void read(RecordInputStream ris) throws IOException {
		palette = new PALETTE();
		palette.setType(ris.readShort());
		palette.setLength(ris.readShort());
		palette.setCcv(ris.readShort());
		// Everything after the ccv short is taken as one block, and ccv is not used to size it;
		// length 34 yields 32 bytes.
		palette.setRgchs(ris.readBytes(palette.getLength() - 2));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
	
		ros.writeShort(palette.getType());
		ros.writeShort(palette.getLength());
		ros.writeShort(palette.getCcv());
		ros.writeBytes(palette.getRgchs());
		
	}

	public PALETTE getPalette() {
		return palette;
	}

	public void setPalette(PALETTE palette) {
		this.palette = palette;
	}
	
	
	
}
