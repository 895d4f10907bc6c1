package com.lanrobex.office.wio.docmodel.geometry.resource;

import java.io.InputStream;

import proguard.annotation.Keep;

/**
 * Access to resources bundled on the class path.
 */
@Keep
final public class InternalResource {
	private InternalResource() {
	}

	/**
	 * Opens a stream to the named resource, or returns null if there is none.
	 */
	public static InputStream openStream(String name) {
		return InternalResource.class.getResourceAsStream(name);
	}
}
