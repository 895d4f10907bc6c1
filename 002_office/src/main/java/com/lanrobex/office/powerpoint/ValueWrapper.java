/*
 * Wraps a StyleProperties2 as a property value; matches uses the wrapped objects' equals, and
 * toString shows the wrapped value in square brackets.
 */
package com.lanrobex.office.powerpoint;

public class ValueWrapper implements PropertyValue {

	protected StyleProperties2 inner;

	public static ValueWrapper of(StyleProperties2 inner) {
		return new ValueWrapper(inner);
	}

	public ValueWrapper(StyleProperties2 inner) {
		this.inner = inner;
	}

	public StyleProperties2 getInner() {
		return inner;
	}

	@Override
	public boolean matches(PropertyValue other) {
		// equals is called on the other value's inner, so a null inner there throws.
		return (other instanceof ValueWrapper ? ((ValueWrapper) other).inner
				.equals(this.inner) : false);
	}

	@Override
	public String toString() {
		return "[" + this.inner.toString() + "]";
	}

}
