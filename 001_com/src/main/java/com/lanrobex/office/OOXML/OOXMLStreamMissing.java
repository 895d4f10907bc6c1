package com.lanrobex.office.OOXML;

/**
 * A part that the package's relationships name is not in the package.
 */
public class OOXMLStreamMissing extends OOXMLException {
	private static final long serialVersionUID = 1L;

	public OOXMLStreamMissing() {
		super("OOXML stream missing");
	}
}
