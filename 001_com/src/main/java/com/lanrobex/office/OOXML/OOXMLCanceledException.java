package com.lanrobex.office.OOXML;

/**
 * Reading a package was stopped by the user.
 */
public class OOXMLCanceledException extends OOXMLException {
	private static final long serialVersionUID = 1L;

	public OOXMLCanceledException() {
		super("canceled");
	}
}
