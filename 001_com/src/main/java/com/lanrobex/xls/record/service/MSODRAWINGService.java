/*
 * Holds a record's body as one unparsed byte array in a MSODRAWING atom and writes it back with
 * the same header.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.MSODRAWING;

import java.io.IOException;

public class MSODRAWINGService extends IOService {
	
	private MSODRAWING msodrawing;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		msodrawing = new MSODRAWING();
		msodrawing.setType(ris.readShort());
		msodrawing.setLength(ris.readShort());
		msodrawing.setContent(ris.readBytes(msodrawing.getLength()));
		
	}

	/**
	 * Header and content are written as held, so if the content array is replaced, length must be
	 * set to its new size or a later reader will mark the record boundary in the wrong place.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {

		ros.writeShort(msodrawing.getType());
		ros.writeShort(msodrawing.getLength());
		ros.writeBytes(msodrawing.getContent());
	}

	public MSODRAWING getMsodrawing() {
		return msodrawing;
	}

	public void setMsodrawing(MSODRAWING msodrawing) {
		this.msodrawing = msodrawing;
	}
	
	
	
}
