/*
 * Holds a string that starts empty, plus a public boolean flag that starts false.
 */
package com.lanrobex.office.wio.convert.doc;

public class TextState {
	public TextState() {
		this.text = new String();
	}

	String text;
	public boolean flag = false;
}
