package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.oliveart.shape.ShapeNames;
import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

/**
 * The OliveArtSp record specifies an OliveArt shape. The instance field
 * holds the shape type.
 */
public class OliveArtSp extends OliveArtRecord
{
	@Keep
	public static final short TYPE = (short) 0xF00A;

	private int m_shapeId;

	private int m_flags;

	private short m_shapeType;

	private String m_shapeName;

	/**
	 * Leaves options, type and shape name unset until readFrom() fills them; getShapeName()
	 * returns null until then.
	 */
	public OliveArtSp()
	{
	}

	public OliveArtSp( short shapeType )
	{
		// Version 2. The instance field carries the shape type. Length 8 covers the shape id and
		// flags.
		setVersion( ( short ) 0x2 );
		setInstance( shapeType );
		setType( TYPE );
		setLength( 4 + 4 );

		m_shapeType = shapeType;
		// The name is resolved once here or in readFrom(). A later setInstance() changes
		// getShapeType() but not the name.
		m_shapeName = ShapeNames.getShapeName( m_shapeType );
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

	@Override
	public int getRecordSize( )
	{
		// 8 header bytes plus the 4-byte shape id and 4-byte flags.
		return 16;
	}

	/**
	 * Shape identifier.
	 */
	public int getShapeId( )
	{
		return m_shapeId;
	}

	/**
	 * Set the new Shape identifier. See {@link #getShapeId()}
	 * 
	 * @param newId The new Shape identifier.
	 */
	public void setShapeId( int newId )
	{
		m_shapeId = newId;
	}

	/**
	 * @param flagMask flag bit mask.
	 * 
	 * @return Returns true if any bit of flagMask is set for that shape.
	 */
	public boolean hasFlag( int flagMask )
	{
		// True if any bit of the mask is set, not only when all are, so a multi-bit mask needs
		// care.
		return ( getFlags() & flagMask ) != 0;
	}

	/**
	 * Sets or clears the bits of flagMask for current shape.
	 * 
	 * @param flagMask The flag option mask.
	 * @param flagValue true to set the bits, false to clear them.
	 */
	public void setFlag( int flagMask, boolean flagValue )
	{
		final int flags = getFlags();

		// Only the mask bits change. For example, flags 0x41 with setFlag(64, false) become 0x01.
		setFlags( flagValue ? flags | flagMask : flags & ~flagMask);
	}

	/**
	 * @return Shape flags for this shape
	 */
	public int getFlags( )
	{
		return m_flags;
	}

	/**
	 * @param newFlags - set of flags represented by an integer.
	 * @see #getFlags()
	 */
	public void setFlags( int newFlags )
	{
		m_flags = newFlags;
	}

	/**
	 * Returns the shape type, stored in the instance field.
	 */
	public short getShapeType( )
	{
		// Read from the options on each call, so it follows setInstance/setOptions rather than the
		// stored field.
		return getInstance();
	}

	/**
	 * Returns string name of shape using number of shape type (instance field).
	 * 
	 * @return shape name.
	 */
	public String getShapeName( )
	{
		return m_shapeName;
	}

	/**
	 * If true, this shape is a group shape
	 * 
	 * @param newValue new value of fGroup flag.
	 */
	public void setGroup( boolean newValue )
	{
		// Flag bits used here: group 1, child 2, flip horizontal 64, flip vertical 128, connector
		// 512, have anchor 2048.
		setFlag( 1, newValue );
	}

	/**
	 * If true, this shape is a child
	 */
	public boolean isChild( )
	{
		return hasFlag( 2 );
	}

	/**
	 * If true, this shape is a child
	 * 
	 * @param newValue new value of fChild flag.
	 */
	public void setChild( boolean newValue )
	{
		setFlag( 2, newValue );
	}

	/**
	 * If true, shape is flipped horizontally
	 */
	public boolean isFlipHorizontal( )
	{
		return hasFlag( 64 );
	}

	/**
	 * If true, shape is flipped horizontally
	 * 
	 * @param newValue new value of fFlipH flag.
	 */
	public void setFlipHorizontal( boolean newValue )
	{
		setFlag( 64, newValue );
	}

	/**
	 * If true, shape is flipped vertically
	 */
	public boolean isFlipVertical( )
	{
		return hasFlag( 128 );
	}

	/**
	 * If true, shape is flipped vertically
	 * 
	 * @param newValue new value of fFlipV flag.
	 */
	public void setFlipVertical( boolean newValue )
	{
		setFlag( 128, newValue );
	}

	/**
	 * If true, this is a connector shape.
	 * 
	 * @param newValue new value of fConnector flag.
	 */
	public void setConnector( boolean newValue )
	{
		setFlag( 512, newValue );
	}

	/**
	 * If true, the anchor has been initialized.
	 * 
	 * @param newValue new value of fHaveAnchor flag.
	 */
	public void setHasAnchor( boolean newValue )
	{
		setFlag( 2048, newValue );
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader)
	{
		// The header length is not used; exactly 16 bytes are always consumed.
		readHeader(data, offset);
		// skip the header
		int pos = offset + 8;
		{
			// read:
			// shape identifier
			m_shapeId = LittleEndian.getInt(data, pos);
			pos += 4;

			// shape flags
			m_flags = LittleEndian.getInt(data, pos);
			pos += 4;

			// shape type comes from the instance field
			m_shapeType = getInstance();
			m_shapeName = ShapeNames.getShapeName( m_shapeType );
		}

		// calculate the size
		int size = pos - offset;

		return size;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		int pos = offset;

		// write header
		LittleEndian.putShort( data, pos, getOptions() );
		LittleEndian.putShort( data, pos + 2, getType() );
		// Always writes 8 here, whatever length was stored.
		LittleEndian.putInt( data, pos + 2 * 2,
				getRecordSize() - 8 );
		pos += 8;

		// shape identifier
		LittleEndian.putInt( data, pos, m_shapeId );
		pos += 4;

		// shape flags
		LittleEndian.putInt( data, pos, m_flags );
		pos += 4;

		// calculate the size
		int size = pos - offset;

		return size;

	}

}
