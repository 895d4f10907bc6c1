/*
 * Maps a font record between the stream and a FONT atom: five shorts, then five single bytes, then
 * a run of name bytes sized from the record length. read and write walk the fields in the same
 * order, so the written bytes match the read ones field for field.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.FONT;

import java.io.IOException;

public class FONTService extends IOService {
	private FONT font;
	
	
	@Override
	public void read(RecordInputStream ris) throws IOException {
		font = new FONT();
		font.setType(ris.readShort());
		font.setLength(ris.readShort());
		font.setHeight(ris.readShort());
		font.setOflag(ris.readShort());
		font.setColorIndex(ris.readShort());
		font.setWeight(ris.readShort());
		font.setEscType(ris.readShort());
		font.setUndType(ris.readByte());
		font.setFontFamily(ris.readByte());
		font.setCharSet(ris.readByte());
		font.setNoUsed(ris.readByte());
		font.setStrSize(ris.readByte());
		// name bytes: record length minus the 15 bytes of fixed fields
		font.setUtfstr(ris.readBytes(font.getLength() - 15));
	}

	/**
	 * The length is written as stored rather than recomputed, so a changed name must come with
	 * length equal to 15 plus the new byte count; for example, 20 name bytes need length 35.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(font.getType());
		ros.writeShort(font.getLength());
		ros.writeShort(font.getHeight());
		ros.writeShort(font.getOflag());
		ros.writeShort(font.getColorIndex());
		ros.writeShort(font.getWeight());
		ros.writeShort(font.getEscType());
		ros.writeByte(font.getUndType());
		ros.writeByte(font.getFontFamily());
		ros.writeByte(font.getCharSet());
		ros.writeByte(font.getNoUsed());
		ros.writeByte(font.getStrSize());
		ros.writeBytes(font.getUtfstr());
	}




	public FONT getFont() {
		return font;
	}

	public void setFont(FONT font) {
		this.font = font;
	}
	
	
}
