package com.lanrobex.office.OOXML;

import org.xml.sax.SAXException;

/**
 * A part of an Office Open XML package that does not follow the schema the reader expects.
 */
public class OOXMLException extends SAXException {
	private static final long serialVersionUID = 1L;

	public OOXMLException() {
		super();
	}

	public OOXMLException(String message) {
		super(message);
	}

	public OOXMLException(Exception cause) {
		super(cause);
	}
}
