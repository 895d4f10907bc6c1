package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class HorizontalPosition extends ElementHandler{
	
	/**	
	 * This attribute specifies the enumeration value which determines what the 
	 * horizontal coordinates specified by the contents of this element's value 
	 * will be relative to. This is the horizontal position of the drawing's top
	 *  left origin.
	 */
	public String relativeFrom;
	
	/**
	 * Absolute Position
	 * 
	 * This element specifies an absolute offset from the table cell line. 
	 * This absolute position is measured from the beginning of the table cell 
	 * using the value of the cell line to determine where the number of twips 
	 * will be offset from.
	 */
	public PositionOffset posOffset;
	/**	
	 * Alignment
	 * 
	 * This element specifies the alignment type and relative location used to place the object horizontally within the document.
	 */
	public HorizontalAlignment align;
	
	/**
	 * relativeFrom must be present: a null from getValue makes the String copy throw
	 * NullPointerException. The value is kept as unvalidated text.
	 */
	@Override
	public void readAttributes(Attributes atts) {
		String relativeFrom = atts.getValue("", "relativeFrom");
		this.relativeFrom = new String(relativeFrom);
		
	}

	@Override
	public ElementHandler startChild(String localName) {
		// align and posOffset are the only accepted children. A second occurrence overwrites the
		// field with a fresh handler, and any other name throws.
		if ("align".equals(localName)) {
			//Alignment 
			//This element specifies the alignment type and relative location used to place the object horizontally within the document.
			this.align = new HorizontalAlignment();
			return this.align;
		} else if("posOffset".equals(localName)) {
			//Absolute Position 
			//This element specifies an absolute offset from the table cell line. This absolute position is measured from the beginning of the table cell 
			//using the value of the cell line to determine where the number of twips will be offset from.
			this.posOffset = new PositionOffset();
			return this.posOffset;
		} else {
			throw new RuntimeException("Element 'CT_PosH' sholdn't have child element '"+localName+"'!");
		}
		
	}

}
