/*
 * Parses the required val attribute into an int; a missing or non-numeric val makes
 * Integer.parseInt throw NumberFormatException, and any child element throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SpacingPercent extends ElementHandler {
	
	public int value;
	
	//attributes:
		@Override
		public void readAttributes(Attributes attrs) {
			String val = attrs.getValue("val");
			//required
			value = Integer.parseInt(val);
		}
	
		@Override
		public ElementHandler startChild(String qName) {
			throw new RuntimeException("Element 'CT_TextSpacingPercent' sholdn't have child element '"+qName+"'!");
		}
		
}
