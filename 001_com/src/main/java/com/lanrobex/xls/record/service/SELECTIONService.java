/*
 * Moves a selection record between the stream and a SELECTION atom: one byte, four shorts, then a
 * block of raw bytes sized from length.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.SELECTION;

import java.io.IOException;

public class SELECTIONService extends IOService {
	
	private SELECTION selection;
	
	
	
	/**
	 * The single byte before the shorts must stay a byte, since reading it as a short would shift
	 * every later field by one. Length 15 gives a 6-byte block.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		selection = new SELECTION();
		selection.setType(ris.readShort());
		selection.setLength(ris.readShort());
		selection.setPnn(ris.readByte());
		selection.setRwAct(ris.readShort());
		selection.setColAct(ris.readShort());
		selection.setIrefAct(ris.readShort());
		selection.setCref(ris.readShort());
		// record length minus one byte and four shorts of fixed fields
		selection.setRgref(ris.readBytes(selection.getLength() - 9));
	}

	/**
	 * The stored length is written unchanged, so a replaced block needs length set to 9 plus the
	 * block's size.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		
		ros.writeShort(selection.getType());
		ros.writeShort(selection.getLength());
		ros.writeByte(selection.getPnn());
		ros.writeShort(selection.getRwAct());
		ros.writeShort(selection.getColAct());
		ros.writeShort(selection.getIrefAct());
		ros.writeShort(selection.getCref());
		ros.writeBytes(selection.getRgref());
	}

	public SELECTION getSelection() {
		return selection;
	}

	public void setSelection(SELECTION selection) {
		this.selection = selection;
	}
	
	
	
	
}
