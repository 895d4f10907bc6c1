/*
 * Collects ext children as ExtensionEntry handlers in document order and ignores the element's own
 * attributes; any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ExtensionList extends ElementHandler {
	public List extensions = new ArrayList();

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;

		if ("ext".equals(strURI)) {
			elementHandler = new ExtensionEntry();
			// Each ext gets a fresh entry, so repeated entries are all kept.
			extensions.add(elementHandler);
		}
		else {
			throw new RuntimeException("Element 'CT_OfficeArtExtensionList' sholdn't " + "have child element '" + strURI + "'!");
		}

		return elementHandler;
	}
}
