/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lanrobex.office.exceptions;

public class UnknownException extends Exception {

	public UnknownException() {
		super();
	}

	public UnknownException(String detailMessage) {
		super(detailMessage);
	}
}
