/*
 * Pairs a string's text with a list of integers.
 */
package com.lanrobex.xls.model;

import java.util.ArrayList;

public class SharedString {
	private String string;

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}

	/**
	 * Created once per object; getIntegers returns this live list, so callers fill it in place.
	 */
	private ArrayList<Integer> integers = new ArrayList<Integer>();

	public ArrayList<Integer> getIntegers() {
		return integers;
	}

}
