/*
 * Returns the record text, decoding the raw bytes as US-ASCII only when the parent has none; a
 * decoding failure falls back to the parent value.
 */
package com.lanrobex.office.powerpoint;

import java.io.UnsupportedEncodingException;

public class AsciiStringRecord extends PictureData2{
	@Override
	protected int getRecordVersion() {
		return 1;
	}
	
	@Override
	public String getText(){
		String ret;
		if(super.getText() == null){
			try {
				ret = new String(getRawData(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				ret = super.getText();
			}
		} else {
			ret = super.getText();
		}
		return ret;
	}

}
