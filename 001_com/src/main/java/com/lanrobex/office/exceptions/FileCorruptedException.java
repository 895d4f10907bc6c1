package com.lanrobex.office.exceptions;

/**
 * The file's structure is damaged and it can't be read.
 */
public class FileCorruptedException extends Exception {
	private static final long serialVersionUID = 1L;

	public FileCorruptedException() {
		super();
	}
}
