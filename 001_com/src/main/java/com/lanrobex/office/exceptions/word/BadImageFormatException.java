package com.lanrobex.office.exceptions.word;

/**
 * A picture's data could not be read as an image.
 */
public class BadImageFormatException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BadImageFormatException() {
		super();
	}
}
