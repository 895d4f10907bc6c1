package com.lanrobex.office.powerpoint;

/**
 * An element handler that keeps its character data; the parsers hand it each piece of text.
 */
public interface TextAppendable {
	void appendText(String text);
}
