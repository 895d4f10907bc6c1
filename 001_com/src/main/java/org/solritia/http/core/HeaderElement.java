/*
 * Contract for a named value with NameValuePair parameters, reachable by index, by name or as an
 * array.
 */
package org.solritia.http.core;

public interface HeaderElement {

	int getParameterCount();

	NameValuePair getParameter( int index);

	String getName();

	NameValuePair getParameterByName( String name);

	String getValue();

	NameValuePair[] getParameters();

}
