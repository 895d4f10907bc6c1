/*
 * Reads and writes a COLINFO record as eight shorts in a fixed order, creating a new COLINFO on
 * each read and writing the held one back in the same order. Its first column, last column and
 * coldx values are what SheetTransformService.setColumnWidth uses to fill per-column widths.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.COLINFO;

import java.io.IOException;

public class COLINFOService extends IOService{
	private COLINFO colinfo;

	public COLINFOService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.colinfo = new COLINFO();
		
		colinfo.setType(ris.readShort());//记录类型
		colinfo.setLength(ris.readShort());//记录长度
		// These shorts can come out negative, which is why setColumnWidth skips records whose
		// first column is below zero.
		colinfo.setColFirst(ris.readShort());//第一个列偏移
		colinfo.setColLast(ris.readShort());//最后一个列偏移
		colinfo.setColdx(ris.readShort());//列宽
		colinfo.setIxfe(ris.readShort());//默认的格式
		colinfo.setGrbit(ris.readShort());//其他选项
		colinfo.setRev(ris.readShort());//未使用
		
	}
	
	
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		// write needs a COLINFO from read or setColinfo; a null field throws NullPointerException.
		ros.writeShort(colinfo.getType());
		ros.writeShort(colinfo.getLength());
		ros.writeShort(colinfo.getColFirst());
		ros.writeShort(colinfo.getColLast());
		ros.writeShort(colinfo.getColdx());
		ros.writeShort(colinfo.getIxfe());
		ros.writeShort(colinfo.getGrbit());
		ros.writeShort(colinfo.getRev());
		
	}
	
	public COLINFO getColinfo() {
		return colinfo;
	}

	public void setColinfo(COLINFO colinfo) {
		this.colinfo = colinfo;
	}

	
}
