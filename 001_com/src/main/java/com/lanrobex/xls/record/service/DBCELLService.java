/*
 * Reads and writes a DBCELL record as type and length shorts and an int dbRtrw, followed by an
 * array of shorts filling the rest of the record. write emits the same fields and skips the array
 * when it is null.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.DBCELL;

import java.io.IOException;

public class DBCELLService extends IOService{
	private DBCELL dbcell;

	public DBCELLService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.dbcell = new DBCELL();
		
		dbcell.setType(ris.readShort());
		dbcell.setLength(ris.readShort());
		dbcell.setDbRtrw(ris.readInt());
		// The int after the header takes 4 bytes, so a shorter length throws. The rest is read as
		// (length-4)/2 shorts: length 10 gives 3 shorts, and length 9 gives 2 shorts, leaving one
		// byte unread.
		if(dbcell.getLength() < 4){
			throw new IOException("Invalid DBCELL record length: " + dbcell.getLength());
		}
		dbcell.setRgbd(ris.readShortArray((dbcell.getLength()-4)/2));
		
		
	}
	
	
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		ros.writeShort(dbcell.getType());
		ros.writeShort(dbcell.getLength());
		ros.writeInt(dbcell.getDbRtrw());
		// A null array writes nothing after the int, so the output then has no array bytes.
		if(dbcell.getRgbd()!=null){
			ros.writeShortArray(dbcell.getRgbd());
		}
		
		
	}
	
	public DBCELL getDbcell() {
		return dbcell;
	}

	public void setDbcell(DBCELL dbcell) {
		this.dbcell = dbcell;
	}

}
