/*
 * Parses a phantom math element. phantPr becomes a PhantomPropsHandler in phantomProps, and e
 * becomes a MathElement in phantomElement; each is returned so the parser fills it. A repeated
 * child replaces the stored one, and any other name throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PhantomHandler extends ElementHandler {

	public PhantomPropsHandler phantomProps;

	/**
	 * Stays null if no e child is read, so code reading this field must allow for null.
	 */
	public MathElement phantomElement;

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		if ("phantPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			PhantomPropsHandler parser = new PhantomPropsHandler();
			this.phantomProps = parser;
			elementHandler = parser;
		} else if ("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// object
			MathElement parser = new MathElement();
			this.phantomElement = parser;
			elementHandler = parser;
		} else {
			throw new RuntimeException("Element " + "'CT_Phant'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
