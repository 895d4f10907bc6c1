/*
 * Stores the type attribute of a proofing-error marker as a string. The marker has no children, so
 * any child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ProofingError extends ElementHandler {

	public String proofType;

	/**
	 * type is copied without a null check, so the attribute is expected on every such element.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String value0 = attributes.getValue(xmlns, "type");
		this.proofType = new String(value0);
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_ProofErr' sholdn't have child element '"
						+ localName + "'!");
	}

}
