/*
 * Reads and writes a MasterTextPropRun as an int count followed by a short indent level. read
 * replaces the held object with a new one on each call. write needs an object to be held, either
 * from read or from setMasterTextPropRun, or it throws NullPointerException.
 */
package com.lanrobex.ppt03.run.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.run.record.MasterTextPropRun;

import java.io.IOException;

public class MasterTextPropRunService implements IOService {

	private MasterTextPropRun masterTextPropRun;
	
	public MasterTextPropRun getMasterTextPropRun() {
		return masterTextPropRun;
	}

	public void setMasterTextPropRun(MasterTextPropRun masterTextPropRun) {
		this.masterTextPropRun = masterTextPropRun;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException{
		masterTextPropRun = new MasterTextPropRun();
		masterTextPropRun.setCount(ris.readInt());
		masterTextPropRun.setIndentLevel(ris.readShort());
		
		setMasterTextPropRun(masterTextPropRun);
	}
	
	@Override
	public void write(RecordOutputStream ros) throws IOException{
		ros.writeInt(getMasterTextPropRun().getCount());
		ros.writeShort(getMasterTextPropRun().getIndentLevel());
	}
	
}
