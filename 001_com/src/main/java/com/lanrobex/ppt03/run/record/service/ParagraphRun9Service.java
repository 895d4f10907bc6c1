/*
 * Reads and writes the optional bullet fields of a paragraph run, choosing them from a flag word
 * passed to the constructor rather than read from the stream. read and write test the same three
 * bits in the same order: 0x800000 for the blip reference short, 0x2000000 for the auto-number
 * short and 0x1000000 for the scheme int. A flag with none of these bits set makes both methods
 * touch nothing.
 */
package com.lanrobex.ppt03.run.record.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ParagraphRun9Service implements IOService{

	private short bulletblipref;
	private short fBulletHasAutoNumber;
	/**
	 * An int here, read with readInt, while ParagraphRun9 keeps the same-named field as a short.
	 */
	private int bulletAutoNumberScheme;
	
	private int flag;
	
	private boolean bulletBlip;
	private boolean bulletHasScheme;
	private boolean bulletScheme;
	
	
	/**
	 * The parameter is named level but is stored as the flag word that read and write test.
	 */
	public ParagraphRun9Service(int level){
		
		setFlag(level);
		
	}
	
	public boolean isBulletBlip() {
		return (getFlag() & 0x800000) != 0;
	}

	public void setBulletBlip(boolean bulletBlip) {
		this.bulletBlip = bulletBlip;
	}

	public boolean isBulletHasScheme() {
		return (getFlag() & 0x2000000) != 0;
	}

	public void setBulletHasScheme(boolean bulletHasScheme) {
		this.bulletHasScheme = bulletHasScheme;
	}

	public boolean isBulletScheme() {
		return (getFlag() & 0x1000000) != 0;
	}

	public void setBulletScheme(boolean bulletScheme) {
		this.bulletScheme = bulletScheme;
	}

	public short getBulletblipref() {
		return bulletblipref;
	}
	public void setBulletblipref(short bulletblipref) {
		this.bulletblipref = bulletblipref;
	}
	
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public short getFBulletHasAutoNumber() {
		return fBulletHasAutoNumber;
	}
	public void setFBulletHasAutoNumber(short bulletHasAutoNumber) {
		fBulletHasAutoNumber = bulletHasAutoNumber;
	}
	public int getBulletAutoNumberScheme() {
		return bulletAutoNumberScheme;
	}
	public void setBulletAutoNumberScheme(int bulletAutoNumberScheme) {
		this.bulletAutoNumberScheme = bulletAutoNumberScheme;
	}

	
	// Only the fields whose bits are set in the flag given at construction are present.
	@Override
	public void read(RecordInputStream ris) throws IOException{
		
		// Wire order is 0x800000, 0x2000000, then 0x1000000, not ascending bit order; for example,
		// flag 0x3800000 reads a short, a short, then an int.
		if((getFlag() & 0x800000) != 0 ){
			setBulletblipref(ris.readShort());
		}
		if((getFlag() & 0x2000000) != 0 ){
			setFBulletHasAutoNumber(ris.readShort());
		}
		if((getFlag() & 0x1000000) != 0 ){
			setBulletAutoNumberScheme(ris.readInt());
		}
		
	}
	
	
	@Override
	public void write(RecordOutputStream ros) throws IOException{
		
		if((getFlag() & 0x800000) != 0 ){
			ros.writeShort(getBulletblipref());
		}
		if((getFlag() & 0x2000000) != 0 ){
			ros.writeShort(getFBulletHasAutoNumber());
		}
		if((getFlag() & 0x1000000) != 0 ){
			ros.writeInt(getBulletAutoNumberScheme());
		}
		
	}


	
}
