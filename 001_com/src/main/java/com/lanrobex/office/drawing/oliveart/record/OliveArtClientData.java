/*
 * Abstract base for the client-data record: the constructor sets version 15, instance 0 and type
 * -4079, and getType returns that constant.
 */
package com.lanrobex.office.drawing.oliveart.record;

import proguard.annotation.Keep;

public abstract class OliveArtClientData extends OliveArtRecord
{
	@Keep
    public final static short TYPE = (short) -4079;

	public OliveArtClientData()
	{
		setVersion( (short) 15 );
		setInstance( (short) 0 );
		setType( TYPE );
	}

	@Override
	public short getType()
	{
		return TYPE;
	}
}
