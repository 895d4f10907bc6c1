/*
 * Holds two ints, a guide's type and position, each with a getter and setter.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class GuideAtom extends RecordAtom {
	private int type_;
	private int position;

	/**
	 * The accessors for type_ are named get_type and set_type.
	 */
	public int get_type() {
		return type_;
	}

	public void set_type(int type_) {
		this.type_ = type_;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
