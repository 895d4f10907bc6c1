package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.oliveart.property.ComplexData;

import proguard.annotation.Keep;

/**
 * The OliveArtOPT record defines the common properties of OliveArt shape
 * records. The instance field holds the number of properties.
 */
public class OliveArtOPT extends AbstractOliveArtOPT
{
	/**
	 * Record type written into the header; getType() returns the same literal, so setType() never
	 * changes what is reported or written.
	 */
	@Keep
	public static final short TYPE = (short) 0xF00B;


	public OliveArtOPT()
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
		// The count is rewritten from properties.size() on every read, so the instance field
		// always matches the current property list.
		setInstance( ( short) properties.size() );
		return super.getInstance();
	}

	/**
	 * Refreshes instance and version before returning the options.
	 */
	@Override
	public short getOptions( )
	{
		// Called only for their side effects: they write the current count and version 3 into the
		// options before the packed value is returned.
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
		// Only version 3 is accepted. setOptions() in the base class passes the version bits here,
		// so options with any other version throw.
		if (newVersion != 0x3)
			throw new IllegalArgumentException(
					"OliveArtOPT can have only '0x3' version");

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
	
	public byte[] getComplexProperty325( )
	{
		// Gives null when the lookup yields null. A property of another class makes the cast
		// throw.
		ComplexData cd = (ComplexData) getProperty(325);
		return cd != null ? cd.getData() : null;
	}
	
	public byte[] getComplexProperty326( )
	{
		ComplexData cd = (ComplexData) getProperty(326);
		return cd != null ? cd.getData() : null;
	}

	public byte[] getComplexProperty342( )
	{
		ComplexData cd = (ComplexData) getProperty(342);
		return cd != null ? cd.getData() : null;
	}
}
