/*
 * Holds the list position of one XF entry added by Util.findXfIndex, plus the font and format
 * indexes it was made with, so that later lookups reuse it only when all three match.
 */
package com.lanrobex.xls.model;

public class XfInformation {
	private boolean used = false;
	private short xfIndex;			//index in xfList
	private short fontIndex;		//index in BIFF8
	private short formatIndex;		//index in BIFF8
	
	public boolean isUsed() {
		return used;
	}
	public void setUsed(boolean used) {
		this.used = used;
	}
	public short getXfIndex() {
		return xfIndex;
	}
	public void setXfIndex(short xfIndex) {
		this.xfIndex = xfIndex;
	}
	public short getFontIndex() {
		return fontIndex;
	}
	public void setFontIndex(short fontIndex) {
		this.fontIndex = fontIndex;
	}
	public short getFormatIndex() {
		return formatIndex;
	}
	public void setFormatIndex(short formatIndex) {
		this.formatIndex = formatIndex;
	}

	
	
	
}
