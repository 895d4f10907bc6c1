package com.lanrobex.office.drawing.oliveart.record;

import proguard.annotation.Keep;

/**
 * The OliveArtSecondaryOPT record defines the secondary properties of OliveArt
 * shape records. The instance field holds the number of properties.
 */
public class OliveArtSecondaryOPT extends AbstractOliveArtOPT
{
	@Keep
	public static final short TYPE = (short) 0xF121;

	public OliveArtSecondaryOPT()
	{
		setVersion((short) 0x3);
		setType(TYPE);
	}

	/**
	 * Updates property count
	 */
	@Override
	public short getInstance( )
	{
		// The count is taken from properties.size() on every read, so it cannot go stale.
		setInstance( ( short) properties.size() );
		return super.getInstance();
	}

	/**
	 * Refreshes instance and version before returning the options.
	 */
	@Override
	public short getOptions( )
	{
		// Called for their side effects, which bring the count and version 3 up to date before the
		// options are returned.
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
		// Only version 3 is allowed. This also makes setOptions() throw for options carrying
		// another version.
		if (newVersion != 0x3)
			throw new IllegalArgumentException(
					"OliveArtSecondaryOPT can have only '0x3' version");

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
