/*
 * Holds chart text as either a string reference or rich text, each created when its child appears;
 * attributes are ignored.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TextElement extends ElementHandler {


	@Override
	public void readAttributes(Attributes attributes) {
	}

	public StrRefElement strRef;
	public TextPropertiesElement rich;
	
	@Override
	public ElementHandler createChild(String uri) {
		if ("strRef".equals(uri)) {
			strRef = new StrRefElement();
			return strRef;
		} else if ("rich".equals(uri)) {
			rich = new TextPropertiesElement();
			return rich;
		} else {
			// Any other child throws an unchecked exception.
			throw new RuntimeException("Element 'CT_Tx' sholdn't have child element '" + uri + "'!");
		}
	}

}
