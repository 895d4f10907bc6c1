/*
 * Checked exception with no message or extra state; only the default constructor exists.
 */
package com.lanrobex.office.exceptions;

public class FileEncryptException extends Exception {
	private static final long serialVersionUID = 1L;
}
