/*
 * Contract for a pair of a name string and a value string, used as the parameters of a
 * HeaderElement.
 */
package org.solritia.http.core;

public interface NameValuePair {

	String getName();

	String getValue();

}
