/*
 * Reads and writes a BOOKEXT record. Its fixed part is type, length, rt and grbitFrt as shorts, an
 * 8-byte long, and cb and grbit as ints. The rest of the record, length minus 20 bytes, is kept as
 * raw grbit2 bytes.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.BOOKEXT;

import java.io.IOException;

public class BOOKEXTService extends IOService{
	private BOOKEXT bookext;

	public BOOKEXTService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.bookext = new BOOKEXT();
		
		bookext.setType(ris.readShort());
		bookext.setLength(ris.readShort());
		bookext.setRt(ris.readShort());
		bookext.setGrbitFrt(ris.readShort());
		bookext.setUnused(ris.readLong());
		bookext.setCb(ris.readInt());
		bookext.setGrbit(ris.readInt());
		// The check runs after the fixed fields, and a length under 20 throws. For example, length
		// 22 leaves 22-20=2 bytes for grbit2.
		if(bookext.getLength() < 20){
			throw new IOException("Invalid BOOKEXT record length: " + bookext.getLength());
		}
		bookext.setGrbit2(ris.readBytes(bookext.getLength()-20));
		
	}
	
	
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		ros.writeShort(bookext.getType());
		ros.writeShort(bookext.getLength());
		ros.writeShort(bookext.getRt());
		ros.writeShort(bookext.getGrbitFrt());
		ros.writeLong(bookext.getUnused());
		ros.writeInt(bookext.getCb());
		ros.writeInt(bookext.getGrbit());
		// grbit2 is written as held, so its size should stay equal to length minus 20 for the
		// written length to match the bytes.
		ros.writeBytes(bookext.getGrbit2());
		
	}
	
	public BOOKEXT getBookext() {
		return bookext;
	}

	public void setBookext(BOOKEXT bookext) {
		this.bookext = bookext;
	}

	
}
