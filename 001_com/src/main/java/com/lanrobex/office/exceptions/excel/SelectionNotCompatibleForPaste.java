package com.lanrobex.office.exceptions.excel;

/**
 * The selected range does not fit the copied cells.
 */
public class SelectionNotCompatibleForPaste extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SelectionNotCompatibleForPaste() {
		super();
	}
}
