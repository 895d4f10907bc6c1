/*
 * Reads and writes a BOUNDSHEET record as type and length shorts, an int lbPlyPos, a short grbit
 * and a byte cch, followed by the rest of the record as raw str bytes. write mirrors read's order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.BOUNDSHEET;

import java.io.IOException;

public class BOUNDSHEETService extends IOService{
	private BOUNDSHEET boundsheet;

	public BOUNDSHEETService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.boundsheet = new BOUNDSHEET();
		
		boundsheet.setType(ris.readShort());
		boundsheet.setLength(ris.readShort());
		boundsheet.setLbPlyPos(ris.readInt());
		boundsheet.setGrbit(ris.readShort());
		boundsheet.setCch(ris.readByte());
		// The fields after length take 4+2+1=7 bytes, so shorter lengths throw. For example,
		// length 13 leaves 6 bytes for str.
		if(boundsheet.getLength() < 7){
			throw new IOException("Invalid BOUNDSHEET record length: " + boundsheet.getLength());
		}
		boundsheet.setStr(ris.readBytes(boundsheet.getLength()-7));
		
		
	}
	
	
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		ros.writeShort(boundsheet.getType());
		ros.writeShort(boundsheet.getLength());
		ros.writeInt(boundsheet.getLbPlyPos());
		ros.writeShort(boundsheet.getGrbit());
		ros.writeByte(boundsheet.getCch());
		// str is written as held; its size should equal length minus 7 to keep the record
		// consistent.
		ros.writeBytes(boundsheet.getStr());
		
	}
	
	public BOUNDSHEET getBoundsheet() {
		return boundsheet;
	}

	public void setBoundsheet(BOUNDSHEET boundsheet) {
		this.boundsheet = boundsheet;
	}
	
}
