/*
 * Serializable value base whose toString delegates to getValue, so a null value makes toString
 * throw.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public abstract class AbstractValue2 implements Serializable {
	public abstract Object getValue();
	public abstract void reset();
	
	@Override
	public String toString() {
		return getValue().toString();
	}
}
