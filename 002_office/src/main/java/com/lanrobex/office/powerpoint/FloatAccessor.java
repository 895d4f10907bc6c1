/*
 * A float target: accepts tests a candidate value, and setValue applies one.
 */
package com.lanrobex.office.powerpoint;

public interface FloatAccessor {

	public abstract boolean accepts(float value);

	public abstract void setValue(float value);
}
