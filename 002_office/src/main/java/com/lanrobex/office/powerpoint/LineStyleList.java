/*
 * Gathers each ln child as a new LineStyle2 appended to lineStyles in document order; the element
 * reads no attributes and rejects any other child name with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class LineStyleList extends ElementHandler {
	public List lineStyles = new ArrayList();

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;

		if ("ln".equals(strURI)) {
			elementHandler = new LineStyle2();
			lineStyles.add(elementHandler);
		}
		else {
			throw new RuntimeException("Element 'CT_LineStyleList' sholdn't " + "have child element '" + strURI + "'!");
		}

		return elementHandler;
	}
}
