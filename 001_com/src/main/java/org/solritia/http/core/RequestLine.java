/*
 * Contract for a request line's method, URI and ProtocolVersion.
 */
package org.solritia.http.core;

import org.apache.http.ProtocolVersion;

public interface RequestLine {
	String getMethod();

	ProtocolVersion getProtocolVersion();

	String getUri();
}
