/*
 * Contract for a status line's ProtocolVersion, int status code and reason phrase.
 */
package org.solritia.http.core;

import org.apache.http.ProtocolVersion;

public interface StatusLine {
	ProtocolVersion getProtocolVersion();

	int getStatusCode();
	
	String getReasonPhrase();
}
