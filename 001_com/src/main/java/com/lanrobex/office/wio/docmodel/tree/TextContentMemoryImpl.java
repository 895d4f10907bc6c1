/*
 * Holds text content in memory in a growable StringBuffer, forwarding appends, character reads and
 * length queries straight to it.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.lanrobex.office.wio.docmodel.ITextContent;

public class TextContentMemoryImpl implements ITextContent {
	private static final long serialVersionUID = -1820844913287429052L;
	private StringBuffer buffer;

	public TextContentMemoryImpl() {
		buffer = new StringBuffer();
	}

	@Override
	public void append(CharSequence seq) {
		buffer.append(seq);
	}

	public void appendFrom(CharSequence seq, int start) {
		// StringBuffer.append takes an end index, not a count
		buffer.append(seq, start, seq.length());
	}

	@Override
	public char charAt(int index) {
		return buffer.charAt(index);
	}

	@Override
	public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
		buffer.getChars(srcBegin, srcEnd, dst, dstBegin);
	}

	@Override
	public String substring(int start, int length) {
		// Turns the length argument into StringBuffer's exclusive end index: start 2 with length 3
		// returns characters 2 through 4.
		return buffer.substring(start, start + length);
	}

	@Override
	public int length2() {
		return buffer.length();
	}
}
