/*
 * Indexed property lookup in which the NULL marker returned by lookupValue is reported as absent,
 * and integer reads fall back to a default.
 */
package com.lanrobex.office.powerpoint;

public abstract class IndexedValues
{
	public final int getIntOrDefault(int index, int defaultValue)
	{
		PropertyValue pv = findValue(index);
		// Any value found here must be an IntProperty2, or the cast throws.
		return pv != null ? ((IntProperty2) pv).getValue() : defaultValue;
	}

	public final PropertyValue findValue(int index)
	{
		PropertyValue pv = lookupValue(index);
		return pv == PropertyValue.NULL ? null : pv;
	}

	public abstract PropertyValue lookupValue(int index);

}
