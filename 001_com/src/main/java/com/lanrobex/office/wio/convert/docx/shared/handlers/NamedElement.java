/*
 * A tag descriptor for a named child element, built with -1 as its first argument and the given
 * handler.
 */
package com.lanrobex.office.wio.convert.docx.shared.handlers;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.TagDescriptor;

public class NamedElement extends TagDescriptor
{
	public NamedElement(String tagName, ElementHandler handler)
	{
		super(-1, tagName, handler);
	}
}
