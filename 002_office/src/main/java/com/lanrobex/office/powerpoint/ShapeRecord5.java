/*
 * Abstract record base whose constructor fills in version 0, instance 0 and its fixed type
 * constant.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public abstract class ShapeRecord5 extends Record2 {

	@Keep
	public static final short TYPE = -4083;

	public ShapeRecord5() {
		setVersion((short) 0);
		setInstance((short) 0);
		setType(TYPE);
	}
	
	@Override
	public short getType() {
		return TYPE;
	}
}
