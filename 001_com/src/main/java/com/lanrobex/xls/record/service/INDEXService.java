/*
 * Carries a record of four fixed ints plus a variable array of int offsets between the stream and
 * an INDEX atom, and writes the fields back in the order they were read.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.INDEX;

import java.io.IOException;

public class INDEXService extends IOService {
	
	private INDEX index;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		index = new INDEX();
		index.setType(ris.readShort());
		index.setLength(ris.readShort());
		index.setRev(ris.readInt());
		index.setRwMic(ris.readInt());
		index.setRwMac(ris.readInt());
		index.setOffsetDefColWidth(ris.readInt());
		// remaining bytes after the four fixed ints, read as 4-byte offsets
		index.setOffsetDBCell(ris.readIntegerArray((index.getLength() - 16) / 4));
	}

	/**
	 * writeIntegerArray writes whatever array is held, so length must stay at 16 plus four times
	 * the array size for a later reader to get the same count; for example, three offsets need
	 * length 28.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {

		ros.writeShort(index.getType());
		ros.writeShort(index.getLength());
		ros.writeInt(index.getRev());
		ros.writeInt(index.getRwMic());
		ros.writeInt(index.getRwMac());
		ros.writeInt(index.getOffsetDefColWidth());
		ros.writeIntegerArray(index.getOffsetDBCell());

	}

	public INDEX getIndex() {
		return index;
	}

	public void setIndex(INDEX index) {
		this.index = index;
	}
	
	
	
}
