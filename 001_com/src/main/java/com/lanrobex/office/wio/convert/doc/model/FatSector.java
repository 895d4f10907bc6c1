/*
 * Collects up to 20 int entries through addEntry; finishSector, which needs at least two, writes
 * them little-endian into the inherited 512-byte buffer, followed by filler and trailer bytes.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.LittleEndian;

import junit.framework.Assert;

public class FatSector extends Sector {
	int count;
	int entries[]=new int[20];

	public FatSector() {
		super();
	}

	public void addEntry(int fatIndex) {
		Assert.assertTrue(count<20);
		entries[count]=fatIndex;
		count++;
	}
	public void finishSector() {
		Assert.assertTrue(count>=2);
		for(int i=0;i<count;i++) {
		    LittleEndian.putInt(data,i*4,entries[i]);
		}
		for(int i=0;i<count-1;i++) {
			data[count*4+i]=(byte)0xFD;
		}
		data[0x1ff]=(byte)(count-1);
		data[0x1fe]=0x01;
		data[0x1fd]=0x01;
		data[0x1fc]=0x00;
		data[0x1fb]=0x04;
		data[0x1fa]=0x04;
	}
}
