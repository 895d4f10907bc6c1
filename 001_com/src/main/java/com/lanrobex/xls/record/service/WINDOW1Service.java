/*
 * Reads a window record into a WINDOW1 as eleven shorts, the header and then nine fields, and
 * writes them back in the identical order. Both methods hardcode this sequence, so a field added
 * to one must be added to the other at the same position.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.WINDOW1;

import java.io.IOException;

public class WINDOW1Service extends IOService {

	private WINDOW1 window1;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		window1 = new WINDOW1();
		window1.setType(ris.readShort());
		// The length is stored but not consulted, and read always consumes the fixed eleven
		// shorts.
		window1.setLength(ris.readShort());
		window1.setxWn(ris.readShort());
		window1.setyWn(ris.readShort());
		window1.setDxWn(ris.readShort());
		window1.setDyWn(ris.readShort());
		window1.setGrbit(ris.readShort());
		window1.setItabCur(ris.readShort());
		window1.setItabFirst(ris.readShort());
		window1.setCtabSel(ris.readShort());
		window1.setwTabRatio(ris.readShort());
	}
	 

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// Needs window1 to be set by read or setWindow1 first, or this dereference throws.
		ros.writeShort(window1.getType());
		ros.writeShort(window1.getLength());
		ros.writeShort(window1.getxWn());
		ros.writeShort(window1.getyWn());
		ros.writeShort(window1.getDxWn());
		ros.writeShort(window1.getDyWn());
		ros.writeShort(window1.getGrbit());
		ros.writeShort(window1.getItabCur());
		ros.writeShort(window1.getItabFirst());
		ros.writeShort(window1.getCtabSel());
		ros.writeShort(window1.getwTabRatio());
	}

	public WINDOW1 getWindow1() {
		return window1;
	}

	public void setWindow1(WINDOW1 window1) {
		this.window1 = window1;
	}

}
