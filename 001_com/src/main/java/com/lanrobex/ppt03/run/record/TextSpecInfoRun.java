/*
 * Plain holder for a text spec info run: a length, a mask and three short values.
 */
package com.lanrobex.ppt03.run.record;

public class TextSpecInfoRun {

	private int length;
	private int mask;
	private short spellInfo;
	private short langId;
	private short altLangId;
	
	/**
	 * Sets the three shorts to -1, so a run whose values were never set can be told apart from one
	 * set to 0; length and mask stay 0.
	 */
	public TextSpecInfoRun(){
		spellInfo = -1;
		langId = -1;
		altLangId = -1;
	}
	
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public int getMask() {
		return mask;
	}
	public void setMask(int mask) {
		this.mask = mask;
	}
	public short getSpellInfo() {
		return spellInfo;
	}
	public void setSpellInfo(short spellInfo) {
		this.spellInfo = spellInfo;
	}
	public short getLangId() {
		return langId;
	}
	public void setLangId(short langId) {
		this.langId = langId;
	}
	public short getAltLangId() {
		return altLangId;
	}
	public void setAltLangId(short altLangId) {
		this.altLangId = altLangId;
	}
	
}
