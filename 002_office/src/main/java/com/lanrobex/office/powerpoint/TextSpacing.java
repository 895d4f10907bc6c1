/*
 * Wraps one spacing value given either as a spcPct or a spcPts child, each stored in its own
 * field; names must match exactly and anything else throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TextSpacing extends ElementHandler {
	
	public SpacingPercent spcPct;
	public SpacingPoints spcPts;
	
	//attributes:
		@Override
		public void readAttributes(Attributes attrs) {
			//none
		}

	//subnodes
		@Override
		public ElementHandler startChild(String qName) {
			ElementHandler result = null;
			if("spcPct".equals(qName)) {
				result = spcPct = new SpacingPercent();
			} else if("spcPts".equals(qName)) {
				result = spcPts = new SpacingPoints();
			} else {
				throw new RuntimeException("Element 'CT_TextSpacing' sholdn't have child element '"+qName+"'!");
			}
			return result;
		}
}
