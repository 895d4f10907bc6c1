/*
 * Reads typed shape properties from a Records1900Registry. When a property is absent, it falls
 * back through a chain of parent readers. The parent starts as, and resets to,
 * Records1900Registry.ROOT_MARKER.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public class ShapePropertyReader {

	public ShapePropertyReader(Records1900Registry source) {
		this.source = source;
		this.parent = Records1900Registry.ROOT_MARKER;
	}

	public void setParent(ShapePropertyReader parent) {
		this.parent = parent;
	}

	public void resetParent() {
		this.parent = Records1900Registry.ROOT_MARKER;
	}

	private PropertyValue findProperty(int type) {
		PropertyValue result = source.getProperty(type);
		// Recursion up the chain means the nearest reader holding the type wins; a null parent
		// ends the search with null.
		if (result == null && parent != null) {
			result = parent.findProperty(type);
		}
		return result;
	}

	public boolean isFlag1902() {
		// A property absent from the whole chain yields null, and calling getValue on it throws
		// NullPointerException.
		return ((BoolValue) findProperty(1902)).getValue();
	}

	public boolean isFlag1906() {
		return ((BoolValue) findProperty(1906)).getValue();
	}

	public int getValue1907() {
		PropertyValues result = (PropertyValues) findProperty(1907);
		// checkState throws IllegalStateException unless the stored value reports type 2.
		Preconditions.checkState(result.getType() == 2);
		return result.getValue();
	}

	public int getValue1908() {
		PropertyValues result = (PropertyValues) findProperty(1908);
		Preconditions.checkState(result.getType() == 2);
		return result.getValue();
	}

	public int getValue1909() {
		PropertyValues result = (PropertyValues) findProperty(1909);
		Preconditions.checkState(result.getType() == 2);
		return result.getValue();
	}

	public int getValue1910() {
		PropertyValues result = (PropertyValues) findProperty(1910);
		Preconditions.checkState(result.getType() == 2);
		return result.getValue();
	}

	private Records1900Registry source;
	private ShapePropertyReader parent;
}
