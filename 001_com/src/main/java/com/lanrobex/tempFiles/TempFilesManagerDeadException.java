package com.lanrobex.tempFiles;

import java.io.IOException;

/**
 * Thrown when a temp directory is used after it was destroyed.
 */
public class TempFilesManagerDeadException extends IOException {
	private static final long serialVersionUID = 1L;

	public TempFilesManagerDeadException(String message) {
		super(message);
	}
}
