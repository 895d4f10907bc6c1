package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Leaf handler for the four extra edge extents of an effect extent element. It accepts no child
 * elements.
 */
public class EffectExtent extends ElementHandler{
	
	/**
	 *  Extra Left Extent on Object (EMUs) 
	 * This attribute specifies the extra extents lying outside the edges of a floating object. These areas may be taken up by any floating object effects specified for the parent object either inherently by the DrawingML object or explicitly by the parent drawing object.
	 * This attribute specifies the extra extent lying outside the left edge of the current (parent, or containing) floating drawingML object. It may be taken up for example by a drop shadow effect, which is part of the DrawingML object.
	 */
	public long left;
	/**
	 * Extra Top Extent on Object
	 * 
	 * This attribute specifies the extra extents lying outside the edges of a floating object. These areas may be taken up by any floating object effects specified for the parent object either inherently by the DrawingML object or explicitly by the parent drawing object.
	 * This attribute specifies the extra extent lying (conceptually) above the top edge of the current (parent, or containing) floating drawingML object. It may be taken up for example by a drop shadow effect, which is part of the DrawingML object.
	 */
	public long top;
	/**
	 * Extra Right Extent on Object
	 * 
	 * This attribute specifies the extra extents lying outside the edges of a floating object. These areas may be taken up by any floating object effects specified for the parent object either inherently by the DrawingML object or explicitly by the parent drawing object.
	 * This attribute specifies the extra extent lying to the right of the right edge of the current (parent, or containing) floating drawingML object. It may be taken up for example by a drop shadow effect, which is part of the DrawingML object.
	 */
	public long right;
	/**
	 * Extra Bottom Extent
	 * 
	 * This attribute specifies the extra extents lying outside the edges of a floating object. These areas may be taken up by any floating object effects specified for the parent object either inherently by the DrawingML object or explicitly by the parent drawing object.
	 * This attribute specifies the extra extent lying to the bottom of the bottom edge of the current (parent, or containing) floating drawingML object. It may be taken up for example by a drop shadow effect, which is part of the DrawingML object.
	 */
	public long bottom;
	
	/**
	 * Unlike Inline's distances, all four attributes are mandatory. A missing one reaches
	 * Long.parseLong as null and throws NumberFormatException, as does a non-numeric value. Fields
	 * assigned before a failure keep their new values: failing on b leaves left, top and right
	 * set.
	 */
	@Override
	public void readAttributes(Attributes atts) {
		String l = atts.getValue("", "l");
		this.left = Long.parseLong(l);
		
		String t = atts.getValue("", "t");
		this.top = Long.parseLong(t);
		
		String r = atts.getValue("", "r");
		this.right = Long.parseLong(r);
		
		String b = atts.getValue("", "b");
		this.bottom = Long.parseLong(b);
	}

	@Override
	public ElementHandler startChild(String localName) {
		// Every child element is rejected, whatever its name.
		throw new RuntimeException("Element 'CT_EffectExtent' sholdn't have child element '"+localName+"'!");
	}

}
