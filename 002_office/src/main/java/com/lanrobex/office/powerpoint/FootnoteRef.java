/*
 * Reads a reference element's attributes from the WordprocessingML main namespace: the required id
 * becomes noteId, and customMarkFollows is kept as text. Any child element throws.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class FootnoteRef extends ElementHandler {
	public BigInteger noteId;
	public String customMarkFollows;

	@Override
	public void readAttributes(final Attributes attrs) {
		String _s = attrs
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"customMarkFollows");
		// An absent customMarkFollows leaves the field null; a present value is stored unparsed,
		// so "1" stays the string "1".
		if (_s != null) {
			this.customMarkFollows = new String(_s);
		}
		// id is required: if it is missing, getValue returns null and Long.parseLong throws
		// NumberFormatException.
		this.noteId = BigInteger.valueOf(Long.parseLong(attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"id")));
	}

	@Override
	public ElementHandler createChild(final String ln) {
		throw new RuntimeException(
				"Element 'CT_FtnEdnRef' sholdn't have child element '" + ln
						+ "'!");
	}

}
