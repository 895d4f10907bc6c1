package com.lanrobex.office.powerpoint;

/**
 * A trace's points that TraceParser can't read.
 */
public class TraceParseException extends Exception {

	public TraceParseException(String message) {
		super(message);
	}
}
