package com.lanrobex.compound.io;

/**
 * Thrown when a Reader fails to read the compound file.
 */
public class ReadException extends Exception {

	public ReadException(String message) {
		super(message);
	}

	public ReadException(Throwable cause) {
		super(cause);
	}
}
