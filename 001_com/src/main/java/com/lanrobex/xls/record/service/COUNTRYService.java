/*
 * Reads and writes a COUNTRY record as four shorts: type, length, and the default and system
 * country values. Each read creates a new COUNTRY, and write emits the held one in the same order.
 */
package com.lanrobex.xls.record.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.record.atom.COUNTRY;

import java.io.IOException;

public class COUNTRYService extends IOService{
	private COUNTRY country;

	public COUNTRYService(){
		
	}

	@Override
	public void read(RecordInputStream ris)throws IOException{
		this.country = new COUNTRY();
		country.setType(ris.readShort());//记录类型
		country.setLength(ris.readShort());//记录长度
		country.setiCountryDef(ris.readShort());//默认国家/地区
		country.setiCountryWinIni(ris.readShort());//系统设置的国家/地区
		
		
	}
	
	
	/**
	 * Writing needs a COUNTRY from read or setCountry; a null field throws NullPointerException.
	 */
	@Override
	public void write(RecordOutputStream ros)throws IOException{
		ros.writeShort(country.getType());//记录类型
		ros.writeShort(country.getLength());//记录长度
		ros.writeShort(country.getiCountryDef());//默认国家/地区
		ros.writeShort(country.getiCountryWinIni());//系统设置的国家/地区
		
	}
	
	public COUNTRY getCountry() {
		return country;
	}

	public void setCountry(COUNTRY country) {
		this.country = country;
	}

	
}
