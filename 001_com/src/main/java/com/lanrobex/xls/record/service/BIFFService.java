/*
 * Reads and writes a generic record as a short type, a short length and then exactly that many
 * content bytes. read builds a new BIFF each time, and write emits the held one in the same order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.BIFF;

import java.io.IOException;

public class BIFFService extends IOService{
	private BIFF biff;

	public BIFFService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.biff = new BIFF();
		
		biff.setType(ris.readShort());
		biff.setLength(ris.readShort());
		// A negative length is rejected with IOException before any content bytes are read.
		if(biff.getLength() < 0){
			throw new IOException("Invalid record length: " + biff.getLength());
		}
		byte[] content = ris.readBytes(biff.getLength());
		biff.setContent(content);
		
	}
	
	
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		// write needs a BIFF from read or setBiff; a null field throws NullPointerException.
		ros.writeShort(biff.getType());
		ros.writeShort(biff.getLength());
		ros.writeBytes(biff.getContent());
		
	}
	
	public BIFF getBiff() {
		return biff;
	}

	public void setBiff(BIFF biff) {
		this.biff = biff;
	}

	
}
