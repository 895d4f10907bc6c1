/*
 * Parses decimal attribute text into an Integer; null text sets the flag and leaves the value
 * unchanged.
 */
package com.lanrobex.office.OOXML.values;

import com.lanrobex.office.OOXML.OOXMLException;

public class IntegerAttribute extends ValueAttribute<Integer>
{
	public IntegerAttribute()
	{
	}

	public IntegerAttribute(String text) throws OOXMLException
	{
		setFromText(text);
	}	
	
	public void setFromText(String text) throws OOXMLException
	{
		try
		{
			if( text == null )
				setFlag(true);
			else
				value = new Integer(text);
		}
		catch( NumberFormatException e )
		{
			// Text such as "1.5" reaches callers as an OOXMLException wrapping the
			// NumberFormatException.
			throw new OOXMLException(e);
		}
	}
}
