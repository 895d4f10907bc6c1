package com.lanrobex.office.exceptions;

/**
 * The document is encrypted in a way that can't be read.
 */
public class UnsupportedCryptographyException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnsupportedCryptographyException() {
		super();
	}
}
