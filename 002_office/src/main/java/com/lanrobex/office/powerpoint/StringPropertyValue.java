/*
 * String property value; of("") returns the shared EMPTY, while other strings, null included, get
 * a new instance.
 */
package com.lanrobex.office.powerpoint;

public class StringPropertyValue implements PropertyValue {

	public static final StringPropertyValue EMPTY = new StringPropertyValue("");
	
	private String value;

	 public StringPropertyValue(String value) {
		this.value = value;
	}
	 
	 public static StringPropertyValue of(String value) {
		 return ("".equals(value)) ? EMPTY : new StringPropertyValue(value);
	 }

	@Override
	public boolean matches(PropertyValue other) {
		// Matches only another StringPropertyValue, and compares the wrapped strings through
		// ObjectUtils.equal.
		return (other instanceof StringPropertyValue) && ObjectUtils.equal(value, ((StringPropertyValue)other).value);
	}

	
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "String(" + value + ")";
	}
	
}
