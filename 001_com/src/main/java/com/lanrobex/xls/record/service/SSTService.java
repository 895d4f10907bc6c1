/*
 * Reads a shared-string-table record's header and two counts into an SST, keeping the string data
 * as raw bytes, and writes the same fields back in order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.SST;

import java.io.IOException;

public class SSTService extends IOService {

	private SST sst;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		sst = new SST();
		sst.setType(ris.readShort());
		sst.setLength(ris.readShort());
		sst.setCstTotal(ris.readInt());
		sst.setCstUnique(ris.readInt());
		// The 8 is the two int counts, so a length of 100 leaves 92 bytes, which are stored
		// unsplit.
		sst.setStrings(ris.readBytes(checkedSize(sst.getLength()-8)));
	}

	/**
	 * A negative size raises IOException before any bytes are read.
	 */
	private static int checkedSize(int size) throws IOException {
		if (size < 0) {
			throw new IOException("Invalid record size: " + size);
		}
		return size;
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(sst.getType());
		ros.writeShort(sst.getLength());
		ros.writeInt(sst.getCstTotal());
		ros.writeInt(sst.getCstUnique());
		ros.writeBytes(sst.getStrings());
	}

	public SST getSst() {
		return sst;
	}

	public void setSst(SST sst) {
		this.sst = sst;
	}

}
