/*
 * Plain holder for a paragraph run: its length, indent level, a paragraph mask and an array of tab
 * stops. It has no logic, and the array is stored and returned as the same reference, so changes
 * made through either side are shared.
 */
package com.lanrobex.ppt03.run.record;

import com.lanrobex.ppt03.constant.MaskInDocument;

public class ParagraphRun {

	private int length;
	private short indentLevel;
	private MaskInDocument.ParagraphMask flags;
	
	private TabStop[] tabStops;
	
	
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public short getIndentLevel() {
		return indentLevel;
	}
	public void setIndentLevel(short indentLevel) {
		this.indentLevel = indentLevel;
	}
	public MaskInDocument.ParagraphMask getFlags() {
		return flags;
	}
	public void setFlags(MaskInDocument.ParagraphMask flags) {
		this.flags = flags;
	}
	public TabStop[] getTabStops() {
		return tabStops;
	}
	public void setTabStops(TabStop[] tabStops) {
		this.tabStops = tabStops;
	}
	
}
