package com.lanrobex.office.OOXML.writers;

import java.nio.charset.Charset;

/**
 * A namespace as XmlWriter writes it: the uri (_name) and the prefix (_nsShortcut), both as
 * UTF-8 bytes; an empty prefix is the default namespace.
 */
public class XMLNamespace {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public byte[] _name;
	public byte[] _nsShortcut;

	public XMLNamespace(String prefix, String uri) {
		_nsShortcut = prefix == null ? new byte[0] : prefix.getBytes(UTF8);
		_name = uri.getBytes(UTF8);
	}
}
