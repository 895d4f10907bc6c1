package com.lanrobex.office.exceptions;

import com.lanrobex.office.compound.exception.OliveException;

/**
 * The file's structure is damaged and it can't be read.
 */
public class FileCorruptedException extends OliveException {
	private static final long serialVersionUID = 1L;

	public FileCorruptedException() {
		super();
	}
}
