package org.solritia.http.core;

/**
 * The method, URI and protocol version of a request line, each read separately.
 */
public interface RequestLine {
	String getMethod();

	ProtocolVersion getProtocolVersion();

	String getUri();
}
