/*
 * Reads chars and ranges from a block of text and appends more text to it.
 */
package com.lanrobex.office.wio.docmodel;

public interface ITextContent extends ITextObject {
	char charAt(int index);
	String substring(int start, int end);
	void getChars(int start, int end, char[] dst, int dstBegin);
	void append(CharSequence text);
}
