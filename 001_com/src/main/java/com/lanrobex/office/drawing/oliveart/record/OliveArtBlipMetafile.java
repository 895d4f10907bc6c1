/*
 * Splits a metafile blip body into its ids, the 34-byte header kept as raw bytes, and the metafile
 * itself, and writes them back in that order. The header is never decoded, so a deflated metafile
 * stays deflated in field_pictureData. The length writeTo stores always comes from getRecordSize
 * minus the 8-byte header.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A metafile blip (EMF, WMF or PICT): one or two ids, a 34-byte metafile header (size, bounds,
 * size in EMU, saved size, compression), then the metafile, deflated when compression is 0.
 */
public class OliveArtBlipMetafile extends OliveArtBlip
{
	private static final int HEADER_SIZE = 34;

	private byte[] field_uids = new byte[16];
	private byte[] field_header = new byte[HEADER_SIZE];

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader )
	{
		int length = readHeader( data, offset );
		int pos = offset + 8;
		// getUidCount doubles the ids for an odd instance, so 0x3D5 reads 32 bytes and 0x3D4 reads
		// 16.
		int uidBytes = 16 * getUidCount();
		field_uids = new byte[uidBytes];
		System.arraycopy( data, pos, field_uids, 0, uidBytes );
		System.arraycopy( data, pos + uidBytes, field_header, 0, HEADER_SIZE );
		// Example: a declared length of 100 with one id leaves 100 - 16 - 34 = 50 bytes of
		// metafile. It is fewer if the array ends sooner, and never below zero.
		int pictureLength = Math.max( 0, Math.min( length, data.length - offset - 8 ) - uidBytes - HEADER_SIZE );
		field_pictureData = new byte[pictureLength];
		System.arraycopy( data, pos + uidBytes + HEADER_SIZE, field_pictureData, 0, pictureLength );
		return 8 + uidBytes + HEADER_SIZE + pictureLength;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		LittleEndian.putInt( data, offset + 4, getRecordSize() - 8 );
		int pos = offset + 8;
		System.arraycopy( field_uids, 0, data, pos, field_uids.length );
		System.arraycopy( field_header, 0, data, pos + field_uids.length, HEADER_SIZE );
		System.arraycopy( field_pictureData, 0, data, pos + field_uids.length + HEADER_SIZE, field_pictureData.length );
		return getRecordSize();
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + field_uids.length + HEADER_SIZE + field_pictureData.length;
	}
}
