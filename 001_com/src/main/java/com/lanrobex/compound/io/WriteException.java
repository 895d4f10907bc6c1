package com.lanrobex.compound.io;

/**
 * Thrown when a Writer fails to write the compound file.
 */
public class WriteException extends Exception {

	public WriteException(String message) {
		super(message);
	}

	public WriteException(Throwable cause) {
		super(cause);
	}
}
