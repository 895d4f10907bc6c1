/*
 * Holds a 2D transform: rotation and flip flags from attributes, offset and extent from the off
 * and ext children. Absent attributes leave rot at 0 and both flips false, and any other child
 * throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Transform2D extends ElementHandler{

	public int rot = 0;
	public boolean flipH = false;
	public boolean flipV = false;
	
	public Offset off;
	public Extent ext;
	
	//attributes:
		@Override
		public void readAttributes(Attributes attrs) {
			String rotS = attrs.getValue("rot");
			if(rotS !=null){
				rot = Integer.parseInt(rotS);
			}
			String flipHS = attrs.getValue("flipH");
			if(flipHS !=null){
				// "true" in any case or "1" sets a flip; other present values such as "0" clear
				// it.
				flipH = Boolean.parseBoolean(flipHS) || "1".equals(flipHS);
			}
			String flipVS = attrs.getValue("flipV");
			if(flipVS !=null){
				flipV = Boolean.parseBoolean(flipVS) || "1".equals(flipVS);
			}
		}
		
	//subnodes
		@Override
		public ElementHandler startChild(String qName) {
			ElementHandler result = null;
			if("off".equals(qName)) {
				result = off = new Offset();
			} else if("ext".equals(qName)) {
				result = ext = new Extent();
			} else {
				throw new RuntimeException("Element 'CT_Transform2D' sholdn't have child element '"+qName+"'!");
			}
			return result;
		}
}
