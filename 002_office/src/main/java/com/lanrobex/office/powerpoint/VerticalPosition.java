package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class VerticalPosition extends ElementHandler{
	
	/**	
	 * This attribute specifies the enumeration value which determines what the 
	 * vertical coordinates specified by the contents of this element's value will be relative to. This is the vertical position of the drawing's top left origin.
	 */
	public String relativeFrom;
	
	/**
	 * Alignment 
	 * 
	 * This element specifies the alignment type and relative location used to place the object vertically within the document.
	 */
	public VerticalAlignment align;
	/**	
	 * Absolute Position
	 * 
	 * This element specifies an absolute offset from the table row line. This absolute position is measured from the top of the row 
	 * using the value of the row line to determine where the number of twips will be offset from.
	 */
	public PositionOffset posOffset;
	
	/**
	 * relativeFrom is required here. If it is absent, getValue returns null and the String copy
	 * throws NullPointerException. The text is stored without checking it against any enumeration.
	 */
	@Override
	public void readAttributes(Attributes atts) {
		String relativeFrom = atts.getValue("", "relativeFrom");
		this.relativeFrom = new String(relativeFrom);
	}

	@Override
	public ElementHandler startChild(String localName) {
		// Only align and posOffset are accepted. A repeat replaces the earlier handler.
		if ("align".equals(localName)) {
			//Alignment
			//This element specifies the alignment type and relative location used to place the object vertically within the document.
			this.align = new VerticalAlignment();
			return this.align;
		} else if("posOffset".equals(localName)) {
			//Absolute Position 
			//This element specifies an absolute offset from the table row line. This absolute position is measured 
			//from the top of the row using the value of the row line to determine where the number of twips will be offset from.
			this.posOffset = new PositionOffset();
			return this.posOffset;
		} else {
			throw new RuntimeException("Element 'CT_PosV' sholdn't have child element '"+localName+"'!");
		}
	}

}
