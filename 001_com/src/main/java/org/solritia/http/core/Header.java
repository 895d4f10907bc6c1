package org.solritia.http.core;

public interface Header {
	String getName();

	String getValue();

	/**
	 * Splitting the value into elements can fail with a ParseException.
	 */
	HeaderElement[] getElements() throws ParseException;
}
