/*
 * Handles a math box element holding an optional properties child and an element child in the math
 * namespace, storing a new handler for each and rejecting anything else with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathBox extends ElementHandler {
	
	public MathBoxProperties boxPr;
	public MathElement e;
		@Override
		public void readAttributes(Attributes attrs) {
			//no attributes
		}

		//subnodes
		@Override
		public ElementHandler startChildNs(String namespaceURI,	String localName) {
			ElementHandler result = null;
			if("boxPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
				result = boxPr = new MathBoxProperties();
			} else if("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
				result = e = new MathElement();
			} else {
				throw new RuntimeException("Element 'CT_Box' sholdn't have child element '"+localName+"'!");
			}
			
			return result;
		}
		@Override
		public ElementHandler startChild(String qName) {
			// Forwards with a null namespace URI, so child matching then rests on how isNamespace
			// treats a missing namespace.
			return startChildNs(null, qName);
		}	
	
}
