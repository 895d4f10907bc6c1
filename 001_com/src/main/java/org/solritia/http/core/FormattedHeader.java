/*
 * Extends Header with a CharArrayBuffer and an int value position that implementations supply.
 */
package org.solritia.http.core;

import org.apache.http.util.CharArrayBuffer;

public interface FormattedHeader extends Header {
	CharArrayBuffer getBuffer();

	int getValuePos();
}
