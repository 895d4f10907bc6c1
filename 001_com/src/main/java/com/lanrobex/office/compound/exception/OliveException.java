package com.lanrobex.office.compound.exception;

import java.io.IOException;

/**
 * A compound (OLE2) document could not be read; shown to the user as an unsupported format.
 */
public class OliveException extends IOException {
	private static final long serialVersionUID = 1L;
}
