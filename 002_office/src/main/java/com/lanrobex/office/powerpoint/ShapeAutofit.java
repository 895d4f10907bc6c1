/*
 * Handles an empty autofit marker element: it reads no attributes and throws a RuntimeException
 * for any child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ShapeAutofit extends ElementHandler {
	
	//attributes:
		@Override
		public void readAttributes(Attributes attrs) {
			//none
		}
	
		@Override
		public ElementHandler startChild(String qName) {
			throw new RuntimeException("Element 'CT_TextShapeAutofit' sholdn't have child element '"+qName+"'!");
		}
		
}
