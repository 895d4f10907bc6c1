/*
 * Reads a stream element: its value as bytes and an optional version string.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class VStream extends ElementHandler
{
	public byte[] bytes;
	
	public String version;
	
	@Override
	public void readAttributes(Attributes attributes) {

		String bytesStr = attributes.getValue("");
		if (bytesStr != null) {
			// Encoded with the platform default charset. bytes stays null when no attribute has
			// the empty name.
			this.bytes = new String(bytesStr).getBytes();
		}
		
		String versionStr = attributes.getValue("version");
		// version stays null when the attribute is absent.
		if (versionStr != null) {
			this.version = new String(versionStr);
		}
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Vstream' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
