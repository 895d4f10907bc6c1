/*
 * Parses a decimal string into a Byte; null, blank or out-of-range text such as "128" throws
 * NumberFormatException.
 */
package com.lanrobex.office.opc.base;

public class ByteFormatter extends BaseFormatter {
    private static final long serialVersionUID = 1420129160026320777L;
	
	public Byte parseByte(String string) {
		return Byte.valueOf(string);
	}
	
	@Override
	public Object parse(String string) {
		return parseByte(string);
	}
}
