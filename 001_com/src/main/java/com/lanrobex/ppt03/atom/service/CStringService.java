/*
 * Reads and writes a string record, keeping its body as an undecoded byte array in the CString's
 * text rather than converting it to a Java String.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.CString;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class CStringService extends RecordAtomService {
	private CString cString;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		cString = new CString();
		cString.setProperty(ris.readShort());
		cString.setType(ris.readShort());
		cString.setLength(ris.readInt());
		// The whole body, length bytes long, is taken as text with no character decoding, so write
		// can emit exactly the same bytes back.
		cString.setText(ris.readBytes(cString.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getcString().getProperty());
		ros.writeShort(this.getcString().getType());
		ros.writeInt(this.getcString().getLength());
		ros.writeBytes(this.getcString().getText());
	}

	public CString getcString() {
		return cString;
	}

	public void setcString(CString cString) {
		this.cString = cString;
	}

}
