package com.lanrobex.office.exceptions.word;

/**
 * The import of a document was canceled.
 */
public class ImportCanceledException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ImportCanceledException() {
		super();
	}
}
