/*
 * Container record fixed at version 3 whose instance field tracks its child count.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public class TertiaryOptRecord extends RecordContainer2 {
	@Keep
	public static final short TYPE = (short) 0xf122;
	
	public TertiaryOptRecord() {
		setVersion((short) 3);
		setRecordType(TYPE);
	}
	
	@Override public short computeSize() {
		// Runs first in prepare, so the instance field matches the current child count before the
		// superclass prepares.
		setInstance((short) children.size());
		return super.computeSize();
	}
	
	@Override public short prepare() {
		computeSize();
		
		updateVersion();
		
		return super.prepare();
	}
	
	@Override public short updateVersion() {
		setVersion((short) 0x3);
		return super.updateVersion();
	}
	
	@Override public void setVersion(short version) {
		// Any version other than 3 throws, so the record can never hold another version.
		if(version != 3) throw new IllegalArgumentException("OliveArtTertiaryOPT can have only '0x3' version"); 
		
		super.setVersion(version);
	}

	@Override
	public short getRecordType() {
		return TYPE;
	}
}
