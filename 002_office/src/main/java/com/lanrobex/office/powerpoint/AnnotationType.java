/*
 * Collects an element's type and encoding attributes and its character content; child elements are
 * rejected with a RuntimeException, and text arrives through appendText, possibly in several
 * pieces.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnnotationType extends ElementHandler implements TextAppendable {	
	public String encoding;
	public String type;	
	public String text;
	
		@Override
		public void readAttributes(Attributes attrs) {
			// Both attributes are looked up with an empty namespace URI, so only unqualified names
			// match.
			String def = "";
			//store attr type
			String typeS = attrs.getValue(def, "type");
			if(typeS !=null){
				this.type = new String(typeS);
			}
			//store attr encoding
			String encodingS = attrs.getValue(def, "encoding");
			if(encodingS !=null){
				this.encoding = new String(encodingS);
			}
		}

		@Override
		public ElementHandler startChildNs(String namespaceURI, String localName) {
			throw new RuntimeException("Element 'AnnotationType' sholdn't have child element '"+localName+"'!");
		}
		@Override
		public ElementHandler startChild(String qName) {
			return startChildNs(null, qName);
		}

		@Override
		public void appendText(String text) {
			// Pieces are joined in arrival order; text stays null until the first call, so an
			// element with no content leaves it null.
			this.text = this.text!=null?this.text+text:text;
		}
}
