/*
 * Holds a Boolean parsed from attribute text; the flag marks text that was absent.
 */
package com.lanrobex.office.OOXML.values;

import com.lanrobex.office.OOXML.OOXMLException;

public class BooleanAttribute extends ValueAttribute<Boolean>
{
	public BooleanAttribute()
	{
	}

	public static boolean parseBoolean(String value) throws OOXMLException
	{
		if( value == null )
			throw new OOXMLException();
		
		boolean result = false;

		// Matching is exact and case-sensitive, so "1", "true" and "on" give true and any other
		// string, such as "True" or "yes", gives false.
		if( value.compareTo("1") == 0 || value.compareTo("true") == 0 || value.compareTo("on") == 0 )
			result = true;
		else if( value.compareTo("0") == 0 || value.compareTo("false") == 0 || value.compareTo("off") == 0 )
			result = false;
	
		return result;
	}

	public void setFromText(String text) throws OOXMLException
	{
		if( text != null )
			setValue(parseBoolean(text));
		else
		{
			// Absent text counts as true and also sets the flag.
			setValue(Boolean.valueOf(true));
			setFlag(true);
		}
	}
}
