package com.lanrobex.office.drawing.oliveart.record;

import proguard.annotation.Keep;

/**
 * The OliveArtTertiaryOPT record holds further shape properties. The instance
 * field holds the number of properties.
 */
public class OliveArtTertiaryOPT extends AbstractOliveArtOPT
{
	@Keep
	public static final short TYPE = (short) 0xF122;

	public OliveArtTertiaryOPT()
	{
		setVersion((short) 0x3);
		setType(TYPE);
	}

	/**
	 * Updates property count
	 */
	public void updatePropertyCount( )
	{
		setInstance( ( short) properties.size() );
	}

	/**
	 * Automatically calculates properties
	 */
	@Override
	public short getInstance( )
	{
		// The count is synced with properties.size() on every read.
		setInstance( ( short) properties.size() );
		return super.getInstance();
	}

	/**
	 * Refreshes instance and version before returning the options.
	 */
	@Override
	public short getOptions( )
	{
		// Called for their side effects, so the packed options carry the current count and version
		// 3.
		getInstance();
		getVersion();
		return super.getOptions();
	}

	@Override
	public short getVersion( )
	{
		setVersion( ( short ) 0x3 );
		return super.getVersion();
	}

	@Override
	public void setVersion(short newVersion)
	{
		// Any version except 3 throws, including one arriving through setOptions().
		if (newVersion != 0x3)
			throw new IllegalArgumentException(
					"OliveArtTertiaryOPT can have only '0x3' version");

		super.setVersion(newVersion);
	}

	/**
	 * Returns type of that record Identical to TYPE static constant.
	 * 
	 * @return TYPE of that record.
	 * @see #TYPE
	 */
	@Override
	public short getType( )
	{
		return TYPE;
	}
}
