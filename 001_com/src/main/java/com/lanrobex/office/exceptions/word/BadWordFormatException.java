package com.lanrobex.office.exceptions.word;

/**
 * A Word file holds data that its format does not allow.
 */
public class BadWordFormatException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BadWordFormatException() {
		super();
	}

	public BadWordFormatException(String detailMessage) {
		super(detailMessage);
	}
}
