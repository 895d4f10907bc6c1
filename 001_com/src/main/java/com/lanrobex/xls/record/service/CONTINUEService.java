/*
 * Reads and writes a CONTINUE record as a short type, a short length and then exactly length bytes
 * of continuation data, kept raw with no interpretation. write emits the held record in the same
 * order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.CONTINUE;

import java.io.IOException;

public class CONTINUEService extends IOService{
	private CONTINUE continues;

	public CONTINUEService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.continues = new CONTINUE();
		continues.setType(ris.readShort());//记录类型
		continues.setLength(ris.readShort());//记录长度
		// A negative length throws IOException before any data bytes are read.
		if(continues.getLength() < 0){
			throw new IOException("Invalid CONTINUE record length: " + continues.getLength());
		}
		continues.setContinuedata(ris.readBytes(continues.getLength()));
		
	}

	@Override
	public void write(RecordOutputStream ros)throws IOException{
		ros.writeShort(continues.getType());//记录类型
		ros.writeShort(continues.getLength());//记录长度
		// The data is written as held, so its size should match the written length.
		ros.writeBytes(continues.getContinuedata());
		
	}
	
	public CONTINUE getContinues() {
		return continues;
	}

	public void setContinues(CONTINUE continues) {
		this.continues = continues;
	}
	
}
