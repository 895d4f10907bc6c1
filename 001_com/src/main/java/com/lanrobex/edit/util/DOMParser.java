/*
 * Parses an XML stream into a W3C Document through dom4j's XPP3DOMReader and passes any exception
 * on to the caller.
 */
package com.lanrobex.edit.util;

import java.io.InputStream;

import org.dom4j.io.XPP3DOMReader;
import org.w3c.dom.Document;

public class DOMParser {
	public static Document parse(InputStream in) throws Exception {
		return new XPP3DOMReader().parseDocument(in);
	}
}
