/*
 * Handles a control-properties element that may hold run properties from either the DrawingML or
 * the WordprocessingML namespace, plus ins and del change records; each recognised child gets a
 * fresh handler that is stored in its field and returned so the parser sends that child's content
 * to it.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CtrlProperties extends ElementHandler {
	
	public DrawingRunProps rPr;
	public RunProperties rPrWord;
	public RunPropertiesChange ins;
	public RunPropertiesChange del;
		@Override
		public void readAttributes(Attributes attrs) {
			// no attributes
		}

		@Override
		public ElementHandler startChildNs(String namespaceURI,	String localName) {
			ElementHandler result = null;
			// Both rPr branches share a local name, so only the namespace test decides which field
			// is filled; anything else throws.
			if("rPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceURI)) {
				result = rPr = new DrawingRunProps(); 
			} else if("rPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
				result = rPrWord = new RunProperties(); 
			} else if("ins".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
				result = ins = new RunPropertiesChange(); 
			} else if("del".equals(localName) && isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)) {
				result = del = new RunPropertiesChange(); 
			} else {
				throw new RuntimeException("Element 'CT_CtrlPr' sholdn't have child element '"+localName+"'!");
			}
			return result;
		}
		@Override
		public ElementHandler startChild(String qName) {
			return startChildNs(null, qName);
		}
	
}
