/*
 * Presents two character sequences as one without copying them, sending each index to the first or
 * second part by the first's length, which is read once at construction.
 */
package com.lanrobex.util;

public class CompositeCharSequence implements	 CharSequence{
	CharSequence first;
	int firstLength;
	CharSequence second;
	public CompositeCharSequence(CharSequence first, CharSequence second) {
		this.first=first;
		this.second=second;
		this.firstLength=first.length();
	}
	@Override
	public char charAt(int index) {
		if(index<firstLength)
			return first.charAt(index);
		else
			return second.charAt(index-firstLength);
	}

	@Override
	public int length() {
		return firstLength+second.length();
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		// When end equals firstLength and start is inside first, this still builds a composite
		// with an empty second part.
		if (end >= firstLength) {
			if (start < firstLength) {
				return new CompositeCharSequence(first.subSequence(start,
						firstLength), second.subSequence(0, end - firstLength));
			}
			return second.subSequence(start - firstLength, end - firstLength);
		}
		return first.subSequence(start, end);
	}

}
