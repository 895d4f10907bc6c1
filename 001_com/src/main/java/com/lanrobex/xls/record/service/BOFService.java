/*
 * Reads and writes a BOF record as six shorts followed by two ints, in the same order both ways.
 * Each read creates a new BOF, and write emits the held one field for field.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.BOF;

import java.io.IOException;

public class BOFService extends IOService{
	private BOF bof;

	public BOFService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		// The stream must be positioned at the record's type field, since every field is read in
		// sequence with no seeking.
		this.bof = new BOF();
		bof.setType(ris.readShort());//文件起始标志位
		bof.setLength(ris.readShort());//记录长度
		bof.setVers(ris.readShort());//BIFF版本
		bof.setDt(ris.readShort());
		bof.setRupBuild(ris.readShort());//创建Excel的版本
		bof.setRupYear(ris.readShort());//创建Excel的时间，年
		bof.setBfh(ris.readInt());//文件历史记录标志位
		bof.setSfo(ris.readInt());//要求最低版本
		
		
	}

	@Override
	public void write(RecordOutputStream ros)throws IOException{
		// Writing assumes a BOF was read or passed to setBof; a null field throws
		// NullPointerException.
		ros.writeShort(bof.getType());//文件起始标志位
		ros.writeShort(bof.getLength());//记录长度
		ros.writeShort(bof.getVers());//BIFF版本
		ros.writeShort(bof.getDt());
		ros.writeShort(bof.getRupBuild());//创建Excel的版本
		ros.writeShort(bof.getRupYear());//创建Excel的时间，年
		ros.writeInt(bof.getBfh());//文件历史记录标志位
		ros.writeInt(bof.getSfo());//要求最低版本
		
	}
	
	public BOF getBof() {
		return bof;
	}

	public void setBof(BOF bof) {
		this.bof = bof;
	}
	


	
}
