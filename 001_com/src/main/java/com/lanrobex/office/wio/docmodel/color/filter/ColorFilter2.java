/*
 * Base for color filters: apply maps one packed color int to another, and clone delegates to copy.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

public abstract class ColorFilter2 implements Cloneable {
	/**
	 * @return new instance
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public abstract ColorFilter2 copy() throws CloneNotSupportedException;
	
	public abstract int apply(int rawColor);
}
