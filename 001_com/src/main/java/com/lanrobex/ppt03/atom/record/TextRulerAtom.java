/*
 * Type 4006 record that keeps a raw int of flags next to one boolean per optional value and the
 * values themselves: a level count, a default tab size, tab stops, and five left margins and five
 * indents. Each value lives in its own field with its own getter and setter, and no method checks
 * a value against its boolean or against the flags, so whoever reads or writes the record keeps
 * them consistent.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.run.record.TabStops;

/**
 * Specifies paragraph properties for the paragraphs of a shape.
 * 
 */
public class TextRulerAtom extends RecordAtom {
	public static final short TYPE = 4006;
	/**
	 * Kept as given; setting it does not update any of the boolean fields below, and setting those
	 * does not change this int.
	 */
	private int flags;
	/**
	 * Each boolean pairs by name with a value field further down; the pairing is only by naming,
	 * and the value field keeps whatever it was given, 0 by default, whether its boolean is true
	 * or false.
	 */
	private boolean fDefaultTabSize;
	private boolean fCLevels;
	private boolean fTabStops;
	private boolean fLeftMargin1;
	private boolean fLeftMargin2;
	private boolean fLeftMargin3;
	private boolean fLeftMargin4;
	private boolean fLeftMargin5;
	private boolean fIndent1;
	private boolean fIndent2;
	private boolean fIndent3;
	private boolean fIndent4;
	private boolean fIndent5;
	/**
	 * A short, so the range is -32768 to 32767; nothing here limits it to the five margin and
	 * indent pairs that the fields provide.
	 */
	private short cLevels;
	private short defaultTabSize;
	/**
	 * Null until setTabs is called; getTabs returns this reference unchanged, so callers must
	 * check for null before using it.
	 */
	private TabStops tabs;
	/**
	 * Five margins and five indents, numbered 1 to 5, each a short defaulting to 0; there is no
	 * array or index lookup, so code that picks a level by number must switch over the matching
	 * getter.
	 */
	private short leftMargin1;
	private short leftMargin2;
	private short leftMargin3;
	private short leftMargin4;
	private short leftMargin5;
	private short indent1;
	private short indent2;
	private short indent3;
	private short indent4;
	private short indent5;

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public boolean isFDefaultTabSize() {
		return fDefaultTabSize;
	}

	public void setFDefaultTabSize(boolean fDefaultTabSize) {
		this.fDefaultTabSize = fDefaultTabSize;
	}

	public boolean isFCLevels() {
		return fCLevels;
	}

	public void setFCLevels(boolean fcLevels) {
		fCLevels = fcLevels;
	}

	public boolean isFTabStops() {
		return fTabStops;
	}

	public void setFTabStops(boolean fTabStops) {
		this.fTabStops = fTabStops;
	}

	public boolean isFLeftMargin1() {
		return fLeftMargin1;
	}

	public void setFLeftMargin1(boolean fLeftMargin1) {
		this.fLeftMargin1 = fLeftMargin1;
	}

	public boolean isFLeftMargin2() {
		return fLeftMargin2;
	}

	public void setFLeftMargin2(boolean fLeftMargin2) {
		this.fLeftMargin2 = fLeftMargin2;
	}

	public boolean isFLeftMargin3() {
		return fLeftMargin3;
	}

	public void setFLeftMargin3(boolean fLeftMargin3) {
		this.fLeftMargin3 = fLeftMargin3;
	}

	public boolean isFLeftMargin4() {
		return fLeftMargin4;
	}

	public void setFLeftMargin4(boolean fLeftMargin4) {
		this.fLeftMargin4 = fLeftMargin4;
	}

	public boolean isFLeftMargin5() {
		return fLeftMargin5;
	}

	public void setFLeftMargin5(boolean fLeftMargin5) {
		this.fLeftMargin5 = fLeftMargin5;
	}

	public boolean isFIndent1() {
		return fIndent1;
	}

	public void setFIndent1(boolean fIndent1) {
		this.fIndent1 = fIndent1;
	}

	public boolean isFIndent2() {
		return fIndent2;
	}

	public void setFIndent2(boolean fIndent2) {
		this.fIndent2 = fIndent2;
	}

	public boolean isFIndent3() {
		return fIndent3;
	}

	public void setFIndent3(boolean fIndent3) {
		this.fIndent3 = fIndent3;
	}

	public boolean isFIndent4() {
		return fIndent4;
	}

	public void setFIndent4(boolean fIndent4) {
		this.fIndent4 = fIndent4;
	}

	public boolean isFIndent5() {
		return fIndent5;
	}

	public void setFIndent5(boolean fIndent5) {
		this.fIndent5 = fIndent5;
	}

	public short getCLevels() {
		return cLevels;
	}

	public void setCLevels(short cLevels) {
		this.cLevels = cLevels;
	}

	public short getDefaultTabSize() {
		return defaultTabSize;
	}

	public void setDefaultTabSize(short defaultTabSize) {
		this.defaultTabSize = defaultTabSize;
	}

	public TabStops getTabs() {
		return tabs;
	}

	public void setTabs(TabStops tabs) {
		this.tabs = tabs;
	}

	public short getLeftMargin1() {
		return leftMargin1;
	}

	public void setLeftMargin1(short leftMargin1) {
		this.leftMargin1 = leftMargin1;
	}

	public short getLeftMargin2() {
		return leftMargin2;
	}

	public void setLeftMargin2(short leftMargin2) {
		this.leftMargin2 = leftMargin2;
	}

	public short getLeftMargin3() {
		return leftMargin3;
	}

	public void setLeftMargin3(short leftMargin3) {
		this.leftMargin3 = leftMargin3;
	}

	public short getLeftMargin4() {
		return leftMargin4;
	}

	public void setLeftMargin4(short leftMargin4) {
		this.leftMargin4 = leftMargin4;
	}

	public short getLeftMargin5() {
		return leftMargin5;
	}

	public void setLeftMargin5(short leftMargin5) {
		this.leftMargin5 = leftMargin5;
	}

	public short getIndent1() {
		return indent1;
	}

	public void setIndent1(short indent1) {
		this.indent1 = indent1;
	}

	public short getIndent2() {
		return indent2;
	}

	public void setIndent2(short indent2) {
		this.indent2 = indent2;
	}

	public short getIndent3() {
		return indent3;
	}

	public void setIndent3(short indent3) {
		this.indent3 = indent3;
	}

	public short getIndent4() {
		return indent4;
	}

	public void setIndent4(short indent4) {
		this.indent4 = indent4;
	}

	public short getIndent5() {
		return indent5;
	}

	public void setIndent5(short indent5) {
		this.indent5 = indent5;
	}
}
