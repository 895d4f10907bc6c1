/*
 * Integer property with a shared ZERO. of returns ZERO for 0 and a new instance otherwise, and
 * copy and clone both go through of.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * 整数属性
 */
public class IntProperty extends Property
{	
	private static final long serialVersionUID = -6096118186391728741L;
	public static final IntProperty ZERO = new IntProperty(0);

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public static IntProperty of(int value)
	{
		return value == 0 ? ZERO : new IntProperty(value);
	}

	private int value;

	protected IntProperty(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}

	@Override
	public boolean matches( Property obj )
	{
		// Matches any IntProperty with the same value, subclasses included.
		return ( obj instanceof IntProperty && value == ((IntProperty)obj).value );
	}

	@Override
	public String toString()
	{
		return "I(" + value + ")";
	}

	public IntProperty copy() throws CloneNotSupportedException {
		return IntProperty.of(value);
	}	


}
