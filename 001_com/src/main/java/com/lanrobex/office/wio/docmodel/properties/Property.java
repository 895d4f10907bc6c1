package com.lanrobex.office.wio.docmodel.properties;

import java.io.Serializable;

/**
 *  Represents a formatting property.
 */
public abstract class Property implements Serializable, Cloneable {

	/**
	 * Changing this value makes previously serialized data of every subclass fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/** A property that is explicitly marked as null. */
	public static final Property NULL = NullProperty.getInstance();

	/**
	 * Compare just the value of two properties.
	 */
	abstract public boolean matches(Property prop);

	/**
	 * Compares two optional fields: a null one matches only a null one.
	 */
	protected static boolean fieldMatches(Property a, Property b) {
		return a == null ? b == null : b != null && a.matches(b);
	}

}
