/*
 * Contract for rendering protocol versions, request lines, status lines and headers into a
 * caller-supplied CharArrayBuffer. Each method takes the buffer first and returns a
 * CharArrayBuffer.
 */
package org.solritia.http.core;

import org.apache.http.ProtocolVersion;
import org.apache.http.util.CharArrayBuffer;

public interface LineFormatter {
	CharArrayBuffer appendProtocolVersion( CharArrayBuffer buffer, ProtocolVersion version);

	CharArrayBuffer formatRequestLine( CharArrayBuffer buffer, RequestLine requestLine);

	CharArrayBuffer formatStatusLine( CharArrayBuffer buffer, StatusLine statusLine);

	CharArrayBuffer formatHeader( CharArrayBuffer buffer, Header header)
	;
}
