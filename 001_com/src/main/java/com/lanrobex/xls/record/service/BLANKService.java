/*
 * Reads and writes a BLANK record as five shorts in a fixed order: type, length, row index, column
 * index and XF index. write mirrors read field for field, so a record read and then written keeps
 * the same layout.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.BLANK;

import java.io.IOException;

public class BLANKService extends IOService{
	private BLANK blank;

	public BLANKService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		// Each read replaces the held BLANK, and write emits whichever was read or set last.
		this.blank = new BLANK();
		
		blank.setType(ris.readShort());
		blank.setLength(ris.readShort());
		blank.setRowIndex(ris.readShort());
		blank.setColIndex(ris.readShort());
		blank.setXFIndex(ris.readShort());
		
	}
	
	
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		ros.writeShort(blank.getType());
		ros.writeShort(blank.getLength());
		ros.writeShort(blank.getRowIndex());
		ros.writeShort(blank.getColIndex());
		ros.writeShort(blank.getXFIndex());
		
	}
	
	public BLANK getBlank() {
		return blank;
	}

	public void setBlank(BLANK blank) {
		this.blank = blank;
	}

	
}
