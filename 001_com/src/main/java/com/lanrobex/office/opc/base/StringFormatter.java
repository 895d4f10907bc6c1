package com.lanrobex.office.opc.base;

/**
 * An ITypeFormatter that simply outputs the input string.
 *
 */
public class StringFormatter implements ITypeFormatter {
    private static final long serialVersionUID = -9043082358311315613L;

	/**
	 * Returns the same reference unchanged, so null maps to null.
	 */
	public String parseString(String string) {
		return string;
	}

	@Override
	public Object parse(String string) {
		return parseString(string);
	}
}
