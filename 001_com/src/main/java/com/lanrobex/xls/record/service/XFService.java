/*
 * Reads an XF record into an XF object as a fixed sequence: the header shorts, the ifnt and ifmt
 * shorts, five block shorts, one int and a final short. write emits them back in the same order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.XF;

import java.io.IOException;

public class XFService extends IOService {

	private XF xf;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		xf = new XF();
		xf.setType(ris.readShort());
		xf.setLength(ris.readShort());
		xf.setIfnt(ris.readShort());
		xf.setIfmt(ris.readShort());
		xf.setBlock1(ris.readShort());
		xf.setBlock2(ris.readShort());
		xf.setBlock3(ris.readShort());
		xf.setBlock4(ris.readShort());
		xf.setBlock5(ris.readShort());
		// block6 is the only int in the sequence, and write uses writeInt for it too, so both
		// sides keep the same field widths.
		xf.setBlock6(ris.readInt());
		xf.setBlock7(ris.readShort());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(xf.getType());
		ros.writeShort(xf.getLength());
		ros.writeShort(xf.getIfnt());
		ros.writeShort(xf.getIfmt());
		ros.writeShort(xf.getBlock1());
		ros.writeShort(xf.getBlock2());
		ros.writeShort(xf.getBlock3());
		ros.writeShort(xf.getBlock4());
		ros.writeShort(xf.getBlock5());
		ros.writeInt(xf.getBlock6());
		ros.writeShort(xf.getBlock7());
	}

	public XF getXf() {
		return xf;
	}

	public void setXf(XF xf) {
		this.xf = xf;
	}

}
