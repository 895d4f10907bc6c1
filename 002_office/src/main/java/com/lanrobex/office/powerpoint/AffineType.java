/*
 * Handles an element that carries only an optional xml:id attribute and no children; the id is
 * copied when present, and any child element ends parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AffineType extends ElementHandler {
	
	public String xmlId;
	
//attributes:
		@Override
		public void readAttributes(Attributes attrs) {
			String idS = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
			if(idS !=null){
				xmlId = new String(idS);
			}
		}
	
	@Override
	public ElementHandler startChildNs(String namespaceURI, String localName) {
		throw new RuntimeException("Element 'AffineType' sholdn't have child element '"+localName+"'!");
	}
	@Override
	public ElementHandler startChild(String qName) {
		return startChildNs(null, qName);
	}
	
}
