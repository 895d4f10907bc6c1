package com.lanrobex.office.compound.exception;

/**
 * A compound (OLE2) document could not be read; shown to the user as an unsupported format.
 */
public class OliveException extends Exception {
	private static final long serialVersionUID = 1L;
}
