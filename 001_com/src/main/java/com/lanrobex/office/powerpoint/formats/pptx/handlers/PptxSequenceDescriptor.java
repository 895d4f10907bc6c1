/*
 * Binds a handler to a tag name, passing -1 as the numeric tag value.
 */
package com.lanrobex.office.powerpoint.formats.pptx.handlers;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.TagDescriptor;

public class PptxSequenceDescriptor extends TagDescriptor {

	public PptxSequenceDescriptor(String name, ElementHandler handler) {
		super(-1, name, handler);
	}
}
