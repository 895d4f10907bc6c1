/*
 * Unchecked exception with no message or cause, so callers need not declare it.
 */
package com.lanrobex.office.powerpoint;

public class PowerPointException extends RuntimeException {

	public PowerPointException() {
		super();
	}

}
