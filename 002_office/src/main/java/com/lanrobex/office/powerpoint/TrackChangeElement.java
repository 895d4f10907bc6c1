/*
 * Reads a tracked change's id, author and optional date from attributes in the WordprocessingML
 * namespace, and accepts no children.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;

public class TrackChangeElement extends ElementHandler {

	public BigInteger revisionId;
	public String author;
	public Date date;

	@Override
	public void readAttributes(Attributes attributes) {
		// id must be present and fit in a long, because it is parsed as a long before being
		// widened; a value outside the long range throws NumberFormatException.
		revisionId = BigInteger.valueOf(Long.parseLong(attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id")));
		String v_author = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// author is required, because a null here makes the String constructor throw.
		author = new String(v_author);
		String v_date = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (v_date != null) {
			// Uses the shared date parser, so a trailing Z is read as UTC and unparsable text
			// throws RuntimeException.
			this.date = DateTimeTypeElement.parseDate(v_date);
		}
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		throw new RuntimeException("Element 'CT_TrackChange' sholdn't have child element '" + name
				+ "'!");
	}
}
