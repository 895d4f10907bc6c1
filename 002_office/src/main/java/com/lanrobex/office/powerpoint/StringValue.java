/*
 * Text value read as two bytes per character.
 */
package com.lanrobex.office.powerpoint;

import java.io.UnsupportedEncodingException;

public class StringValue extends PictureData2 {

	@Override
	protected int getCharWidth() {
		return 2;
	}

	@Override
	public String getText() {
		String text;
		if (super.getText() == null) {
			try {
				text = new String(this.getBytes(), "UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				text = new String(this.getBytes());
			}
		} else {
			text = super.getText();
		}

		return text;
	}
}
