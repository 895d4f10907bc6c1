package com.lanrobex.office.drawing.oliveart.blip;

import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A picture written as a blip record: an id made from the picture bytes, then a one-byte tag for
 * bitmaps (JPEG, PNG, DIB, TIFF) or a 34-byte header for metafiles (EMF, WMF, PICT, stored
 * uncompressed), then the picture itself.
 */
public class OliveArtPicture
{
	public static final byte EMF = 2;
	public static final byte WMF = 3;
	public static final byte PICT = 4;
	public static final byte JPEG = 5;
	public static final byte PNG = 6;
	public static final byte DIB = 7;
	public static final byte TIFF = 0x11;

	private static final int METAFILE_HEADER = 34;

	private final byte blipType;
	private byte[] picture = new byte[0];

	private OliveArtPicture( byte blipType )
	{
		this.blipType = blipType;
	}

	/** An empty picture of the given blip type (EMF, WMF, PICT, JPEG, PNG, DIB or TIFF). */
	public static OliveArtPicture create( byte blipType )
	{
		return new OliveArtPicture( blipType );
	}

	public void setData( byte[] picture )
	{
		this.picture = picture;
	}

	private boolean isMetafile( )
	{
		return blipType == EMF || blipType == WMF || blipType == PICT;
	}

	/** The record's instance: the format's base value, which says one id follows. */
	public short getInstance( )
	{
		switch ( blipType )
		{
		case EMF:
			return 0x3D4;
		case WMF:
			return 0x216;
		case PICT:
			return 0x542;
		case JPEG:
			return 0x46A;
		case PNG:
			return 0x6E0;
		case DIB:
			return 0x7A8;
		default:
			return 0x6E4;
		}
	}

	/** The record body: id, tag or metafile header, and picture. */
	public byte[] getData( )
	{
		int header = isMetafile() ? METAFILE_HEADER : 1;
		byte[] data = new byte[16 + header + picture.length];
		System.arraycopy( uid( picture ), 0, data, 0, 16 );
		if ( isMetafile() )
		{
			LittleEndian.putInt( data, 16, picture.length );
			// The bounds (16 bytes) and size in EMU (8 bytes) are unknown here and stay zero.
			LittleEndian.putInt( data, 16 + 28, picture.length );
			data[16 + 32] = (byte) 0xFE; // not compressed
			data[16 + 33] = (byte) 0xFE; // no filter
		}
		else
		{
			data[16] = (byte) 0xFF;
		}
		System.arraycopy( picture, 0, data, 16 + header, picture.length );
		return data;
	}

	/** Writes the record: header, then getData(). */
	public void write( OLEOutputStream2 out ) throws IOException
	{
		byte[] data = getData();
		out.writeWord( getInstance() << 4 );
		out.writeShort( (short) ( 0xF018 + blipType ) );
		out.writeInt( data.length );
		out.write( data );
	}

	private static byte[] uid( byte[] picture )
	{
		try
		{
			return MessageDigest.getInstance( "MD5" ).digest( picture );
		}
		catch ( NoSuchAlgorithmException e )
		{
			throw new IllegalStateException( e );
		}
	}
}
