package com.lanrobex.office.drawing.oliveart.record;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.office.drawing.util.LittleEndian;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import proguard.annotation.KeepSubClassConstructors;

/**
 * The OliveArtRecord record type specifies a base type for all records.
 * 
 */
@KeepSubClassConstructors
public abstract class OliveArtRecord implements Serializable
{
	/**
	 * Options layout: version in bits 0-3, instance in bits 4-15. For example, version 3 with
	 * instance 4 packs to 0x0043.
	 */
	private static BitField versionMask = BitFieldFactory.getInstance( 0xF );
	private static BitField instanceMask = BitFieldFactory.getInstance( 0xFFF0 );

	private short m_options;
	private short m_type;
	private int m_length;

	private OliveArtRecord m_parent;

	public OliveArtRecord()
	{
	}

	/**
	 * Parses that data as record header and returns entire data length after
	 * header.
	 * 
	 * @param data Source of data to parse.
	 * @param offset Offset for data of record.
	 * @return length of data after 8-byte header.
	 */
	protected int readHeader( byte[] data, int offset )
	{
		int pos = offset;
		m_options = LittleEndian.getShort( data, pos );
		pos += 2;
		m_type = LittleEndian.getShort( data, pos );
		pos += 2;
		// The 8-byte header is options, type, then a 32-bit length. The length is stored as read,
		// unchecked, so it may be negative or run past the array.
		m_length = LittleEndian.getInt( data, pos );
		return m_length;
	}

	/**
	 * Parses only instance field from header without any assertions.
	 * 
	 * @param data Source of data to parse.
	 * @param offset Offset for data of record.
	 * @return value of instance field.
	 */
	protected static short readInstance( byte[] data, int offset)
	{
		// Reads only the first two bytes and touches no record state, so it can be used before any
		// record object exists.
		short options = LittleEndian.getShort( data, offset );
		return instanceMask.getShortValue( options );
	}

	/**
	 * @return Returns the options field of that record: the version in the
	 * lowest 4 bits and the instance in the upper 12 bits.
	 */
	public short getOptions( )
	{
		return m_options;
	}

	/**
	 * Sets the options field of that record, updating version and instance.
	 * 
	 * @param options - version and instance packed into 2 bytes.
	 * @see #getOptions()
	 */
	public void setOptions( short options )
	{
		// Goes through setVersion/setInstance first so that subclass overrides can reject the
		// values. A throw there leaves m_options unchanged, and the raw value then replaces it
		// whole.
		setVersion( versionMask.getShortValue( options ) );
		setInstance( instanceMask.getShortValue( options ) );

		m_options = options;
	}

	/**
	 * Returns type of that record.
	 * 
	 * @return type of that record
	 */
	public short getType( )
	{
		// Subclasses override this with a constant, so for them m_type is ignored.
		return m_type;
	}

	/**
	 * Sets type of that record.
	 * 
	 * @param type of that record.
	 * @see #getType()
	 */
	public void setType( short type )
	{
		m_type = type;
	}

	/**
	 * @return Returns the length of data in that record after its header.
	 */
	public int getLength( )
	{
		return m_length;
	}

	/**
	 * Set new length of data in that record after its header.
	 * 
	 * @param length of data after header.
	 * @see #getLength()
	 */
	public void setLength( int length )
	{
		m_length = length;
	}

	/**
	 * List of children records.
	 * 
	 * @return children records (empty list if none).
	 */
	public List<OliveArtRecord> getChildren()
	{
		// With no children, getChild() throws IndexOutOfBoundsException for every index.
		return Collections.emptyList();
	}

	/**
	 * @return Returns child by index.
	 * @see #getChildren()
	 */
	public OliveArtRecord getChild( int index )
	{
		return getChildren().get(index);
	}

	/**
	 * Subclasses may override to keep the instance field up to date.
	 * 
	 * @return Instance part of options field.
	 * @see #getOptions()
	 */
	public short getInstance( )
	{
		return instanceMask.getShortValue( m_options );
	}

	/**
	 * Sets new instance part of options (recreate options field). See also
	 * {@link #getOptions()} and {@link #setOptions(short)}.
	 * 
	 * @param newInstance - new Instance part of options.
	 * @see #getInstance()
	 * @see #getOptions()
	 * @see #setOptions(short)
	 */
	public void setInstance( short newInstance )
	{
		// Replaces only bits 4-15 and keeps the version bits.
		m_options = instanceMask.setShortValue( m_options, newInstance );
	}

	public short getVersion( )
	{
		return versionMask.getShortValue( m_options );
	}

	public void setVersion( short newVersion )
	{
		m_options = versionMask.setShortValue( m_options, newVersion );
	}

	/**
	 * Setting parent of that record.
	 * 
	 * @param newParent Parent of that record.
	 */
	public void setParent( OliveArtRecord newParent )
	{
		m_parent = newParent;
	}

	/**
	 * @return size of entire record with all children records included.
	 */
	public abstract int getRecordSize( );

	/**
	 * Serializes that records to byte array.
	 * 
	 * @return binary data of that record in little endian format.
	 */
	public byte[] toByteArray( )
	{
		// The buffer is sized by getRecordSize(), so writeTo() must not write more bytes than that
		// reports.
		byte[] data = new byte[this.getRecordSize()];
		this.writeTo( data, 0 );
		return data;
	}

	/**
	 * Writes that record in little-endian form to the array at the given
	 * offset.
	 * 
	 * @param data Array to write the record to.
	 * @param offset Offset at which the record starts.
	 * 
	 * @return Number of bytes written.
	 */
	public abstract int writeTo( byte[] data, int offset );

	/**
	 * Reads that record in little-endian form from the array at the given
	 * offset.
	 * 
	 * @param data Array of data to read from.
	 * @param offset Offset at which the record starts.
	 * @param reader reader to delegate reading of children.
	 * 
	 * @return Number of bytes read.
	 */
	public abstract int readFrom( byte[] data, int offset, OliveArtRecordReader reader);
}
