/*
 * Splits a bitmap blip body into its ids, a one-byte marker and the picture when reading, and
 * writes the three back in that order. The record size is the sum of those parts plus the 8-byte
 * header, so the length writeTo stores is always getRecordSize minus 8.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A bitmap blip (JPEG, PNG, DIB or TIFF): one or two ids, a tag byte, then the picture file.
 */
public class OliveArtBlipBitmap extends OliveArtBlip
{
	private byte[] field_uids = new byte[16];
	private byte field_marker = (byte) 0xFF;

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader )
	{
		int length = readHeader( data, offset );
		int pos = offset + 8;
		// An odd instance means a second id: instance 0x46B reads 32 bytes of ids, and 0x46A reads
		// 16.
		int uidBytes = 16 * getUidCount();
		field_uids = new byte[uidBytes];
		System.arraycopy( data, pos, field_uids, 0, uidBytes );
		field_marker = data[pos + uidBytes];
		// The picture takes what is left of the declared length, capped at the bytes really
		// present. A body too short for the ids and marker gives an empty picture, not a negative
		// size.
		int pictureLength = Math.max( 0, Math.min( length, data.length - offset - 8 ) - uidBytes - 1 );
		field_pictureData = new byte[pictureLength];
		System.arraycopy( data, pos + uidBytes + 1, field_pictureData, 0, pictureLength );
		return 8 + uidBytes + 1 + pictureLength;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		LittleEndian.putInt( data, offset + 4, getRecordSize() - 8 );
		int pos = offset + 8;
		System.arraycopy( field_uids, 0, data, pos, field_uids.length );
		data[pos + field_uids.length] = field_marker;
		System.arraycopy( field_pictureData, 0, data, pos + field_uids.length + 1, field_pictureData.length );
		return getRecordSize();
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + field_uids.length + 1 + field_pictureData.length;
	}

	public byte[] getUid( )
	{
		return field_uids;
	}
}
