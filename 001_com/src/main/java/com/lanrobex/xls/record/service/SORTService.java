/*
 * Reads a sort record into a SORT and writes the same fields back in the order read. The two
 * methods must therefore change together.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.SORT;

import java.io.IOException;

public class SORTService extends IOService {
	private SORT sort;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		sort = new SORT();
		sort.setType(ris.readShort());
		sort.setLength(ris.readShort());
		sort.setGrbit(ris.readShort());
		sort.setCchKey1(ris.readByte());
		sort.setCchKey2(ris.readByte());
		sort.setCchKey3(ris.readByte());
		// All three key byte counts are read before any key text, and the keys then follow in
		// order, so the counts drive these reads.
		sort.setRgchKey1(ris.readBytes(checkedSize(sort.getCchKey1())));
		sort.setRgchKey2(ris.readBytes(checkedSize(sort.getCchKey2())));
		sort.setRgchKey3(ris.readBytes(checkedSize(sort.getCchKey3())));
		// The 5 covers the grbit short and the three count bytes; a length of 12 with counts 2, 3
		// and 0 leaves 12-5-5 = 2 trailing bytes.
		sort.setUnknownyet(ris.readBytes(checkedSize(sort.getLength()-5-sort.getCchKey1()-sort.getCchKey2()-sort.getCchKey3())));		
	}

	/**
	 * Throws IOException instead of passing a negative count to readBytes, for example when the
	 * key counts exceed the length.
	 */
	private static int checkedSize(int size) throws IOException {
		if (size < 0) {
			throw new IOException("Invalid record size: " + size);
		}
		return size;
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(sort.getType());
		ros.writeShort(sort.getLength());
		ros.writeShort(sort.getGrbit());
		ros.writeByte(sort.getCchKey1());
		ros.writeByte(sort.getCchKey2());
		ros.writeByte(sort.getCchKey3());
		ros.writeBytes(sort.getRgchKey1());
		ros.writeBytes(sort.getRgchKey2());
		ros.writeBytes(sort.getRgchKey3());
		ros.writeBytes(sort.getUnknownyet());
	}

	public SORT getSort() {
		return sort;
	}

	public void setSort(SORT sort) {
		this.sort = sort;
	}

}
