package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public abstract class StyleProperties2 extends IndexedValues implements Serializable, Cloneable
{
	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * A shallow copy through Object.clone. Returns null if cloning throws, so callers must handle
	 * null.
	 */
	public StyleProperties2 copy()
	{
		try
		{
			return (StyleProperties2) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Registers names for record types 0 to 2 when this class is first initialised.
	 */
	/** The value stored under key: null when there is none, PropertyValue.NULL when cleared. */
	public abstract PropertyValue get(int key);

	@Override
	public PropertyValue lookupValue(int index)
	{
		return get(index);
	}

	/** The value under key, or null when there is none or it was cleared. */
	public PropertyValue getProperty(int key)
	{
		return findValue(key);
	}

	public PropertyValue findProperty(int key)
	{
		return findValue(key);
	}

	public PropertyValue getRecord(int key)
	{
		return findValue(key);
	}

	static
	{
		RecordTypeTable table = RecordTypeTable.getInstance();

		table.register(0, "StyleId");
		table.register(1, "SimpleUnknownData");
		table.register(2, "UnknownDataProperties");
	}
}
