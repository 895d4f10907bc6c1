/*
 * Shortcut for tag descriptors in namespace -1001, with or without a handler and a required flag,
 * used by the drawing element handlers.
 */
package com.lanrobex.office.OOXML.drawing2;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.TagDescriptor;

/**
 * Tag descriptor for a child element in namespace -1001.
 **/
public class ChildElement extends TagDescriptor {

	public ChildElement(String name)
	{
		super(-1001, name);
	}
	
	public ChildElement(String name, ElementHandler handler, boolean required)
	{
		super(-1001, name, handler, required);
	}
}
