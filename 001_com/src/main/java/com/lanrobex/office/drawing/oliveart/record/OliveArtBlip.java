package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A blip record: picture data in one of the blip formats. This base keeps everything after the
 * header as it is; OliveArtBlipBitmap and OliveArtBlipMetafile split off the ids and headers that
 * come before the picture.
 */
public class OliveArtBlip extends OliveArtRecord
{
	protected byte[] field_pictureData = new byte[0];

	public OliveArtBlip()
	{
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader )
	{
		int length = readHeader( data, offset );
		int available = Math.max( 0, Math.min( length, data.length - offset - 8 ) );
		field_pictureData = new byte[available];
		System.arraycopy( data, offset + 8, field_pictureData, 0, available );
		return 8 + available;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		LittleEndian.putInt( data, offset + 4, field_pictureData.length );
		System.arraycopy( field_pictureData, 0, data, offset + 8, field_pictureData.length );
		return 8 + field_pictureData.length;
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + field_pictureData.length;
	}

	public byte[] getPictureData( )
	{
		return field_pictureData;
	}

	public void setPictureData( byte[] pictureData )
	{
		field_pictureData = pictureData;
	}

	/**
	 * Number of 16-byte ids before the picture: every blip format has an even base instance, and
	 * an odd instance marks a second id.
	 */
	protected int getUidCount( )
	{
		return ( getInstance() & 1 ) + 1;
	}
}
