/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.lanrobex.office.powerpoint;

public class PowerPointException2 extends RuntimeException {
	public PowerPointException2(String message) {
		super(message);
	}
}
