package com.lanrobex.pdfreader.util;

/**
 * One lexical token of PDF syntax, as the token parsers read it. Types: -2 end of stream,
 * 0 unknown, 1 name, 2 keyword, 3 numeric, 4 '}', 5 '{', 7 string, 8 ']', 9 '[', 10 '>>',
 * 11 '<<'.
 */
public class Token {
	public int type;
	/** The text of a name, keyword or string. */
	public String name;
	/** The value of a numeric token. */
	public double value;

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public double getValue() {
		return value;
	}
}
