package com.lanrobex.office.exceptions;

/**
 * The password given for an encrypted document is wrong.
 */
public class PasswordInvalidException extends Exception {
	private static final long serialVersionUID = 1L;

	public PasswordInvalidException() {
		super();
	}
}
