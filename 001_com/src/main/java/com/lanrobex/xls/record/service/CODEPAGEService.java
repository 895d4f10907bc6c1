/*
 * Reads and writes a CODEPAGE record as three shorts: type, length and cv. read creates a new
 * CODEPAGE, and write emits the held one in the same order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.CODEPAGE;

import java.io.IOException;

public class CODEPAGEService extends IOService{
	private CODEPAGE codepage;

	public CODEPAGEService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.codepage = new CODEPAGE();
		
		codepage.setType(ris.readShort());//记录类型
		codepage.setLength(ris.readShort());//记录长度
		codepage.setCv(ris.readShort());
		
	}
	
	
	/**
	 * Writing needs a CODEPAGE from read or setCodepage; a null field throws NullPointerException.
	 */
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		ros.writeShort(codepage.getType());
		ros.writeShort(codepage.getLength());
		ros.writeShort(codepage.getCv());
		
	}
	
	public CODEPAGE getCodepage() {
		return codepage;
	}

	public void setCodepage(CODEPAGE codepage) {
		this.codepage = codepage;
	}

	
}
