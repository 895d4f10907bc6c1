/*
 * Holds a spacing amount parsed from the required val attribute; absent or non-numeric text makes
 * Integer.parseInt throw NumberFormatException, and children are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SpacingPoints extends ElementHandler {
	
	public int value;
	
	//attributes:
		@Override
		public void readAttributes(Attributes attrs) {
			String valS = attrs.getValue("val");
			
			//required
			value = Integer.parseInt(valS);
		}
	
		@Override
		public ElementHandler startChild(String qName) {
			throw new RuntimeException("Element 'CT_TextSpacingPoint' sholdn't have child element '"+qName+"'!");
		}
		
}
