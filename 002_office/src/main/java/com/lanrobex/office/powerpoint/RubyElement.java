/*
 * Builds a ruby annotation from three optional children: rubyPr properties, the rt annotation text
 * and the rubyBase text. The rt and rubyBase children share the RubyContent handler type, and any
 * other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class RubyElement extends ElementHandler {

	public RubyContent rt;
	public RubyContent rubyBase;
	public RubyProperties rubyPr;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	/**
	 * Each recognised child creates a new handler and stores it, so a repeated child overwrites
	 * the earlier one.
	 */
	@Override
	public ElementHandler createChild(String localName) {
		ElementHandler result;
		if ("rubyPr".equals(localName)) {
			rubyPr = new RubyProperties();
			result = rubyPr;
		} else if ("rt".equals(localName)) {
			rt = new RubyContent();
			result = rt;
		} else if ("rubyBase".equals(localName)) {
			rubyBase = new RubyContent();
			result = rubyBase;
		} else {
			throw new RuntimeException(
					"Element 'CT_Ruby' sholdn't have child element '"
							+ localName + "'!");
		}
		return result;
	}

}
