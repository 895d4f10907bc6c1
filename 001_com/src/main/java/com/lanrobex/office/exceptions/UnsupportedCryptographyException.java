package com.lanrobex.office.exceptions;

import com.lanrobex.office.compound.exception.OliveException;

/**
 * The document is encrypted in a way that can't be read.
 */
public class UnsupportedCryptographyException extends OliveException {
	private static final long serialVersionUID = 1L;

	public UnsupportedCryptographyException() {
		super();
	}
}
