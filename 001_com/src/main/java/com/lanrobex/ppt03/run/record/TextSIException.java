/*
 * Plain holder for one text exception entry: a raw flags word, six booleans and four short values,
 * with plain getters and setters.
 */
package com.lanrobex.ppt03.run.record;

public class TextSIException {
	
	/**
	 * Raw flag word; the booleans below are separate fields and nothing here derives them from it,
	 * so a caller sets both.
	 */
	private int flags;
	private boolean spell;
	private boolean lang;
	private boolean altLang;
	/**
	 * The setters for fPp10ext and fBidi take parameters without the leading f, so their
	 * unqualified assignments reach the fields.
	 */
	private boolean fPp10ext;
	private boolean fBidi;
	private boolean smartTag;
	/**
	 * These shorts start at 0, unlike TextSpecInfoRun, whose constructor sets its similar-looking
	 * fields to -1.
	 */
	private short spellInfo;
	private short lid;
	private short bidi;
	private short altLid;
	
	public int getFlags() {
		return flags;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public boolean isSpell() {
		return spell;
	}
	public void setSpell(boolean spell) {
		this.spell = spell;
	}
	public boolean isLang() {
		return lang;
	}
	public void setLang(boolean lang) {
		this.lang = lang;
	}
	public boolean isAltLang() {
		return altLang;
	}
	public void setAltLang(boolean altLang) {
		this.altLang = altLang;
	}
	public boolean isFPp10ext() {
		return fPp10ext;
	}
	public void setFPp10ext(boolean pp10ext) {
		fPp10ext = pp10ext;
	}
	public boolean isFBidi() {
		return fBidi;
	}
	public void setFBidi(boolean bidi) {
		fBidi = bidi;
	}
	public boolean isSmartTag() {
		return smartTag;
	}
	public void setSmartTag(boolean smartTag) {
		this.smartTag = smartTag;
	}
	public short getSpellInfo() {
		return spellInfo;
	}
	public void setSpellInfo(short spellInfo) {
		this.spellInfo = spellInfo;
	}
	public short getLid() {
		return lid;
	}
	public void setLid(short lid) {
		this.lid = lid;
	}
	public short getBidi() {
		return bidi;
	}
	public void setBidi(short bidi) {
		this.bidi = bidi;
	}
	public short getAltLid() {
		return altLid;
	}
	public void setAltLid(short altLid) {
		this.altLid = altLid;
	}
	
}
