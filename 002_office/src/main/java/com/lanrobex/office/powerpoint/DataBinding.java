/*
 * Reads three attributes of a data binding from the WordprocessingML namespace, prefixMappings,
 * xpath and storeItemID, into strings. createChild rejects any child element with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DataBinding extends ElementHandler {
	/**
	 * Prefix Mappings.
	 */
	public String prefixMappings;
	/**
	 * XPath.
	 */
	public String xpath;
	/**
	 * Store Item ID.
	 */
	public String storeItemId;

	public DataBinding() {

	}

	@Override
	public void readAttributes(Attributes attrs) {
		String prefixMappings_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"prefixMappings");
		// prefixMappings is optional and stays null when absent.
		if (prefixMappings_value != null) {
			this.prefixMappings = new String(prefixMappings_value);
		}
		String xpath_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"xpath");
		// xpath and storeItemID are required: if either is missing, the String constructor throws
		// a NullPointerException.
		this.xpath = new String(xpath_value);
		String storeItemID_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"storeItemID");
		this.storeItemId = new String(storeItemID_value);
	}

	@Override
	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_DataBinding' sholdn't have child element '" + uri
						+ "'!");
	}
}
