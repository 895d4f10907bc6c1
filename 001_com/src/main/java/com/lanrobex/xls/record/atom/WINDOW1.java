/*
 * Mutable holder of short fields only, each with a getter and setter and no checks; a new instance
 * reads zero everywhere.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one WINDOW1 record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class WINDOW1 {
	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	private short length;

	public short getLength() {
		return length;
	}

	public void setLength(short length) {
		this.length = length;
	}

	private short xWn;

	/**
	 * The getters keep the field's lower-case first letter, so callers must use getxWn, getyWn and
	 * getwTabRatio exactly.
	 */
	public short getxWn() {
		return xWn;
	}

	public void setxWn(short xWn) {
		this.xWn = xWn;
	}

	private short yWn;

	public short getyWn() {
		return yWn;
	}

	public void setyWn(short yWn) {
		this.yWn = yWn;
	}

	/**
	 * All nine fields after length are short, so any value above 32767, such as 50000, reads back
	 * as -15536.
	 */
	private short dxWn;

	public short getDxWn() {
		return dxWn;
	}

	public void setDxWn(short dxWn) {
		this.dxWn = dxWn;
	}

	private short dyWn;

	public short getDyWn() {
		return dyWn;
	}

	public void setDyWn(short dyWn) {
		this.dyWn = dyWn;
	}

	/**
	 * grbit is kept as a whole short; no single bit is read or set on its own here.
	 */
	private short grbit;

	public short getGrbit() {
		return grbit;
	}

	public void setGrbit(short grbit) {
		this.grbit = grbit;
	}

	private short itabCur;

	public short getItabCur() {
		return itabCur;
	}

	public void setItabCur(short itabCur) {
		this.itabCur = itabCur;
	}

	private short itabFirst;

	public short getItabFirst() {
		return itabFirst;
	}

	public void setItabFirst(short itabFirst) {
		this.itabFirst = itabFirst;
	}

	private short ctabSel;

	public short getCtabSel() {
		return ctabSel;
	}

	public void setCtabSel(short ctabSel) {
		this.ctabSel = ctabSel;
	}

	private short wTabRatio;

	public short getwTabRatio() {
		return wTabRatio;
	}

	public void setwTabRatio(short wTabRatio) {
		this.wTabRatio = wTabRatio;
	}

}
