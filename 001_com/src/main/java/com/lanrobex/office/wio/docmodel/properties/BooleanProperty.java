/*
 * Boolean property with exactly two instances, TRUE and FALSE. The private constructor means every
 * path, including valueOf, copy and clone, returns one of them.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * 附加了BooleanProperty的属性为BooleanProperty.TRUE或BooleanProperty.FALSE
 */
public class BooleanProperty extends Property
{
	private static final long serialVersionUID = -8631325489648723906L;
	public static final BooleanProperty FALSE = new BooleanProperty(false);
	public static final BooleanProperty TRUE = new BooleanProperty(true);
	
	private boolean value;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// clone and copy return the shared constant rather than a new object, so identity
		// comparisons with TRUE and FALSE stay valid.
		return copy();
	}
	
	private BooleanProperty(boolean value)
	{
		this.value = value;
	}
	
	public boolean getValue()
	{
		return value;
	}
	
	public static BooleanProperty valueOf(boolean value)
	{
		return value ? TRUE : FALSE;
	}
	
	@Override
	public boolean matches(Property property) {
		return (property instanceof BooleanProperty && value == ((BooleanProperty)property).value);
	}

	@Override
	public String toString()
	{
		return value ? "TRUE" : "FALSE";
	}

	public BooleanProperty copy() throws CloneNotSupportedException {
		return valueOf(value);
	}

}
