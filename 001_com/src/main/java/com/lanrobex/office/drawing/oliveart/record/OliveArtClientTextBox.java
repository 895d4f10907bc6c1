/*
 * Abstract base for the client text box record; its constructor sets version 0, instance 0 and
 * type -4083, and getType returns that same code.
 */
package com.lanrobex.office.drawing.oliveart.record;

import proguard.annotation.Keep;

public abstract class OliveArtClientTextBox extends OliveArtRecord
{
	@Keep
	public final static short TYPE = (short) -4083;

	public OliveArtClientTextBox()
	{
		setVersion( (short) 0 );
		setInstance( (short) 0 );
		setType( TYPE );
	}
	
	/**
	 * @return  the type of this record.
	 */
	@Override
	public short getType()
	{
		return TYPE;
	}
}
