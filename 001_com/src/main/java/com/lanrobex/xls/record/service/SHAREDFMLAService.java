/*
 * Reads a shared-formula record into a SHAREDFMLA and writes it back field for field in the same
 * order. The held object must be set by read or the setter before write is called.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.SHAREDFMLA;

import java.io.IOException;

public class SHAREDFMLAService extends IOService {

	private SHAREDFMLA sharedfmla;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		sharedfmla = new SHAREDFMLA();
		sharedfmla.setType(ris.readShort());
		sharedfmla.setLength(ris.readShort());
		sharedfmla.setFirstRow(ris.readShort());
		sharedfmla.setLastRow(ris.readShort());
		sharedfmla.setFirstColumn(ris.readByte());
		sharedfmla.setLastColumn(ris.readByte());
		sharedfmla.setNotUsed(ris.readByte());
		// The 7 bytes subtracted are the two row shorts and the three column and unused bytes
		// after the header, so a length of 20 leaves 13 token bytes.
		sharedfmla.setToken(ris.readBytes(checkedSize(sharedfmla.getLength()-7)));
	}

	/**
	 * Rejects a negative count, which comes from a length shorter than the fixed fields, before it
	 * reaches readBytes; zero passes through.
	 */
	private static int checkedSize(int size) throws IOException {
		if (size < 0) {
			throw new IOException("Invalid record size: " + size);
		}
		return size;
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(sharedfmla.getType());
		ros.writeShort(sharedfmla.getLength());
		ros.writeShort(sharedfmla.getFirstRow());
		ros.writeShort(sharedfmla.getLastRow());
		ros.writeByte(sharedfmla.getFirstColumn());
		ros.writeByte(sharedfmla.getLastColumn());
		ros.writeByte(sharedfmla.getNotUsed());
		ros.writeBytes(sharedfmla.getToken());
	}

	public SHAREDFMLA getSharedfmla() {
		return sharedfmla;
	}

	public void setSharedfmla(SHAREDFMLA sharedfmla) {
		this.sharedfmla = sharedfmla;
	}

}
