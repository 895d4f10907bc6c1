/*
 * Contract for a named header value that can be parsed into HeaderElement objects, raising
 * ParseException on failure.
 */
package org.solritia.http.core;

import org.apache.http.ParseException;

public interface Header {
	String getName();

	String getValue();

	HeaderElement[] getElements() throws ParseException;
}
