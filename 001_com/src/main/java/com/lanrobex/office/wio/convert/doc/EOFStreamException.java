package com.lanrobex.office.wio.convert.doc;

import java.io.EOFException;

/**
 * A stream reader of a .doc file was asked for more bytes than its stream has left.
 */
public class EOFStreamException extends EOFException {
	private static final long serialVersionUID = 1L;
}
