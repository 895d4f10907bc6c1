/*
 * Generic holder for one typed attribute value plus the inherited flag.
 */
package com.lanrobex.office.OOXML.values;

public class ValueAttribute<INTTYPE> extends FlagAttribute
{
	protected INTTYPE value;

	public INTTYPE getValue()
	{
		return value;
	}

	public void setValue(INTTYPE value)
	{
		this.value = value;
	}
}
