/*
 * Plain holder for a count and an indent level, which MasterTextPropRunService reads and writes as
 * an int followed by a short.
 */
package com.lanrobex.ppt03.run.record;

public class MasterTextPropRun {

	private int count;
	private short indentLevel;
	
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public short getIndentLevel() {
		return indentLevel;
	}
	public void setIndentLevel(short indentLevel) {
		this.indentLevel = indentLevel;
	}
	
}
