/*
 * Abstract AbstractSeries base that passes name, document and target shape straight to its
 * superclass.
 */
package com.lanrobex.office.powerpoint;

public abstract class BaseStyleHolder extends AbstractSeries {
	private int position = 0;

	public BaseStyleHolder(String name, PowerPointDocument context,
			BasicShape target) {
		super(name, context, target);
	}
}
