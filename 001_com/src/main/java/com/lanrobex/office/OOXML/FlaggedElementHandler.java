/*
 * Base for element handlers that record whether their element is optional, plus a started flag
 * that subclasses may set.
 */
package com.lanrobex.office.OOXML;

/**
 * 有旗标的元素(表示必须或可选)
 *
 */
public abstract class FlaggedElementHandler extends ElementHandler {

	protected boolean started = false;
	protected boolean optional = false;

	public FlaggedElementHandler(int nameSpaceID, String defaultNameSpace,
			boolean optional) {
		super(nameSpaceID, defaultNameSpace);
		this.optional = optional;
	}

}
