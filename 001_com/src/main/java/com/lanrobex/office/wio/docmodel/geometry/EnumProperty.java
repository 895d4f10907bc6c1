/*
 * Wraps one enum constant as a property. Instances match when their constants are equal, and copy
 * and clone produce a new wrapper around the same constant.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;

public class EnumProperty<E extends Enum<E>> extends Property {
	private static final long serialVersionUID = -8422311437086592558L;

	protected E value;

	/**
	 * @return new instance
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public static <T extends Enum<T>> EnumProperty<T> of(T value) {
		return new EnumProperty<T>(value);
	}

	public EnumProperty(E value) {
		super();
		this.value = value;
	}

	@Override
	public boolean matches(Property obj) {
		// Only the wrapped constants are compared; the enum type parameter plays no part at
		// runtime.
		return obj instanceof EnumProperty<?> &&
				this.value.equals(((EnumProperty<?>) obj).value);
	}
	
	@Override
	public String toString() {
		return value.toString();
	}

	public E getValue() {
		return value;
	}

	/**
	 * @return a copy of this instance
	 */
	public EnumProperty<E> copy() throws CloneNotSupportedException {
		// The constant itself is shared, since enum values are singletons.
		return of(this.value);
	}
}
