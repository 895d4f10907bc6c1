/*
 * Reads and writes a record made of the type, the length and one flag short, always in that order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.USESELFS;

import java.io.IOException;

public class USESELFSService extends IOService {

	private USESELFS useSelfs;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		useSelfs = new USESELFS();
		useSelfs.setType(ris.readShort());
		useSelfs.setLength(ris.readShort());
		// Exactly one short is read whatever the length field says, so the stream position after
		// read never depends on the length.
		useSelfs.setfUsesElfs(ris.readShort());		
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(useSelfs.getType());
		ros.writeShort(useSelfs.getLength());
		ros.writeShort(useSelfs.getfUsesElfs());
	}

	public USESELFS getUseSelfs() {
		return useSelfs;
	}

	public void setUseSelfs(USESELFS useSelfs) {
		this.useSelfs = useSelfs;
	}

	

}
