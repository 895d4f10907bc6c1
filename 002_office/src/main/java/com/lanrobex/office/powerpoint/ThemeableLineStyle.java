/*
 * Holds a line style given either directly as an ln child or by an lnRef style-matrix reference,
 * creating and storing a handler for whichever child appears; it has no attributes and rejects
 * other children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

//CT_ThemeableLineStyle
public class ThemeableLineStyle extends ElementHandler {
	
	public LineStyle2 ln;
	public StyleMatrixReference lnRef;
	
	//attributes
		@Override
		public void readAttributes(Attributes attrs) {
			//no attributes
		}
	
	//subnodes
		@Override
		public ElementHandler startChild(String qName) {
			ElementHandler result = null;
			if("ln".equals(qName)) {
				result = ln = new LineStyle2();
			} else if("lnRef".equals(qName)) {
				result = lnRef = new StyleMatrixReference();
			} else {
				throw new RuntimeException("Element 'CT_ThemeableLineStyle' sholdn't have child element '"+qName+"'!");
			}
			return result;
		}
}
