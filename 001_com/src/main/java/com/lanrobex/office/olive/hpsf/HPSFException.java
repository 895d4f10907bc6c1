/*
 * Checked exception that holds an optional message and a separately stored reason, which getReason
 * returns; the reason is not passed on as Throwable's cause.
 */
package com.lanrobex.office.olive.hpsf;

public class HPSFException extends Exception {

	private Throwable reason;

	public HPSFException() {
		super();
	}

	public HPSFException(String msg) {
		super(msg);
	}

	public HPSFException(Throwable reason) {
		super();
		this.reason = reason;
	}

	public HPSFException(String msg, Throwable reason) {
		super(msg);
		this.reason = reason;
	}

	public Throwable getReason() {
		return reason;
	}

}
