package com.lanrobex.office.OOXML;

/**
 * A relationship type, kept as given: either a whole uri or the part that follows
 * "http://schemas.openxmlformats.org/" (such as "officeDocument/2006/relationships/image").
 */
public class XMLOfficePrefixedString {
	public static final String PREFIX = "http://schemas.openxmlformats.org/";

	protected String text;

	public XMLOfficePrefixedString(String text) {
		this.text = text;
	}

	/** The whole uri. */
	public String getText() {
		return text.indexOf(':') < 0 ? PREFIX + text : text;
	}

	/** Whether this type is type, given whole or without the common prefix. */
	public boolean matches(String type) {
		return getText().equals(type) || getText().equals(PREFIX + type);
	}

	@Override
	public String toString() {
		return getText();
	}
}
