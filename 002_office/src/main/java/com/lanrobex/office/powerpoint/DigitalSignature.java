/*
 * Handles a signature element whose only accepted child, blob, gets a new Base64BinaryTypeElement
 * kept in blob; attributes are ignored and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DigitalSignature extends ElementHandler {
	public Base64BinaryTypeElement blob;

	public DigitalSignature() {
		super();
	}

	@Override
	public void readAttributes(final Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(final String ln) {
		if ("blob".equals(ln)) {
			return this.blob = new Base64BinaryTypeElement();
		} else {
			throw new RuntimeException(
					"Element 'CT_DigSigBlob' sholdn't have child element '" + ln
							+ "'!");
		}
	}

}
