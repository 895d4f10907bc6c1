/*
 * Checked exception that UpdateClient raises for every failed query, usually with the underlying
 * cause attached.
 */
package com.lanrobex.common.update;

public class UpdateQueryException extends Exception {

	public UpdateQueryException() {
		super();
	}
	
	public UpdateQueryException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public UpdateQueryException(String detailMessage) {
		super(detailMessage);
	}

	public UpdateQueryException(Throwable throwable) {
		super(throwable);
	}

	private static final long serialVersionUID = -3961695594524232324L;
}
