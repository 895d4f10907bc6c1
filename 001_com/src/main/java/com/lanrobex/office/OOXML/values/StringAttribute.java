/*
 * Keeps attribute text as given and sets the flag when that text is null.
 */
package com.lanrobex.office.OOXML.values;

public class StringAttribute extends FlagAttribute
{
	protected String _text;
	
	public StringAttribute(String text)
	{
		_text = text;
		if( _text == null )
			setFlag(true);
	}	

	public String getText()
	{
		return _text;
	}
}
