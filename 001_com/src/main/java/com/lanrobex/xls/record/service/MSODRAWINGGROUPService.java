/*
 * Keeps a record's body as one opaque byte array inside a MSODRAWINGGROUP atom, reading and
 * writing it without interpreting its contents.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.MSODRAWINGGROUP;

import java.io.IOException;

public class MSODRAWINGGROUPService extends IOService {
	
	private MSODRAWINGGROUP msodrawinggroup;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		msodrawinggroup = new MSODRAWINGGROUP();
		msodrawinggroup.setType(ris.readShort());
		msodrawinggroup.setLength(ris.readShort());
		// The whole body after the 4-byte header is taken, so length is the body size; length 100
		// reads 100 bytes, and the record spans 104 bytes in the stream.
		msodrawinggroup.setContent(ris.readBytes(msodrawinggroup.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(msodrawinggroup.getType());
		ros.writeShort(msodrawinggroup.getLength());
		ros.writeBytes(msodrawinggroup.getContent());
		
	}

	public MSODRAWINGGROUP getMsodrawinggroup() {
		return msodrawinggroup;
	}

	public void setMsodrawinggroup(MSODRAWINGGROUP msodrawinggroup) {
		this.msodrawinggroup = msodrawinggroup;
	}
	
	
	
}
