/*
 * Reads and writes a BOOLERR record: type, length, row index, column index and XF index as shorts,
 * followed by two single bytes. Each read creates a new BOOLERR, and write emits the fields in the
 * same order, so the two bytes keep their positions.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.BOOLERR;

import java.io.IOException;

public class BOOLERRService extends IOService{
	private BOOLERR boolerr;

	public BOOLERRService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.boolerr = new BOOLERR();
		
		boolerr.setType(ris.readShort());//BOOLERR
		boolerr.setLength(ris.readShort());//len
		boolerr.setRowIndex(ris.readShort());//数据记录的行号,0开始 
		boolerr.setColIndex(ris.readShort());//数据记录的列号,0开始
		boolerr.setXFIndex(ris.readShort());//格式索引,在XF表中的偏移量
		// The two trailing bytes are read one at a time, in this order, and are written back in
		// the same order.
		boolerr.setValue(ris.readByte()); //第一个字节
		boolerr.setType2(ris.readByte()); //第二个字节
		
	}
	
	
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		// Writing assumes a BOOLERR was read or set; a null field throws NullPointerException.
		ros.writeShort(boolerr.getType());
		ros.writeShort(boolerr.getLength());
		ros.writeShort(boolerr.getRowIndex());
		ros.writeShort(boolerr.getColIndex());
		ros.writeShort(boolerr.getXFIndex());
		ros.writeByte(boolerr.getValue());
		ros.writeByte(boolerr.getType2());
		
	}
	
	public BOOLERR getBoolerr() {
		return boolerr;
	}

	public void setBoolerr(BOOLERR boolerr) {
		this.boolerr = boolerr;
	}

	
}
