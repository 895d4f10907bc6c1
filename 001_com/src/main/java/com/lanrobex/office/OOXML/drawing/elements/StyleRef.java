package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.TagDescriptor;

/**
 * Tag descriptor for a drawing element with a fixed namespace id.
 */
public class StyleRef extends TagDescriptor
{
	/**
	 * Fixes the namespace id at -1000. The optional flag goes to TagDescriptor unchanged.
	 */
	public StyleRef(String tagName, ElementHandler handler) {
		super(-1000, tagName, handler);
	}
	
	public StyleRef(String tagName, ElementHandler handler, boolean optional) {
		super(-1000, tagName, handler, optional);
	}
	
}
