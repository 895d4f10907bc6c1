/*
 * Reads a formatted byte element: its value as bytes and an optional format string.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class FormattedBytes extends ElementHandler
{
	public byte[] bytes;
	public String format;
	
	
	@Override
	public void readAttributes(Attributes attributes) {

		String bytesStr = attributes.getValue("");
		// bytes stays null when the value is absent.
		if (bytesStr != null) {
			// String.getBytes() encodes with the platform default charset, so the byte count and
			// values depend on the JVM's charset setting.
			this.bytes = new String(bytesStr).getBytes();
		}
		
		String formatStr = attributes.getValue("format");
		// format stays null when the attribute is absent.
		if (formatStr != null) {
			this.format = new String(formatStr);
		}
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Cf' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
