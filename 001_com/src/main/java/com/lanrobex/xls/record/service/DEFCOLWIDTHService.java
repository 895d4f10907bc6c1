/*
 * Reads and writes a DEFCOLWIDTH record as three shorts: type, length and the default column width
 * value. Each read creates a new DEFCOLWIDTH, and write emits the held one in the same field
 * order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.DEFCOLWIDTH;

import java.io.IOException;

public class DEFCOLWIDTHService extends IOService{
	private DEFCOLWIDTH defcolwidth;

	public DEFCOLWIDTHService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.defcolwidth = new DEFCOLWIDTH();
		
		defcolwidth.setType(ris.readShort());//记录类型
		defcolwidth.setLength(ris.readShort());//记录长度
		defcolwidth.setCchdefColWidth(ris.readShort());//列宽
		
	}
	
	
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		// write needs a DEFCOLWIDTH from read or setDefcolwidth; a null field throws
		// NullPointerException.
		ros.writeShort(defcolwidth.getType());//记录类型
		ros.writeShort(defcolwidth.getLength());//记录长度
		ros.writeShort(defcolwidth.getCchdefColWidth());//列宽
		
	}
	
	public DEFCOLWIDTH getDefcolwidth() {
		return defcolwidth;
	}

	public void setDefcolwidth(DEFCOLWIDTH defcolwidth) {
		this.defcolwidth = defcolwidth;
	}

	
}
