package com.lanrobex.office.exceptions;

/**
 * The file is not in a format that can be opened.
 */
public class UnsupportedFileFormatException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UnsupportedFileFormatException() {
		super();
	}

	public UnsupportedFileFormatException(String detailMessage) {
		super(detailMessage);
	}
}
