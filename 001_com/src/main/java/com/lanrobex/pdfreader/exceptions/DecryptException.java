/*
 * Checked I/O exception for a failed decrypt, with an optional message.
 */
package com.lanrobex.pdfreader.exceptions;

import java.io.IOException;

public class DecryptException extends IOException {

	public DecryptException(String msg) {
		super(msg);
	}

	public DecryptException() {
	}
}
