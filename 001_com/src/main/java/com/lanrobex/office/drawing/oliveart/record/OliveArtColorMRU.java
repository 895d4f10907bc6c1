/*
 * Reads and writes a record whose payload is a flat list of 4-byte colour entries, each wrapped in
 * a ColorRef. readFrom checks the payload length against the buffer, splits the payload into
 * entries and rejects leftover bytes. getRecordSize and writeTo rebuild the same layout: an 8-byte
 * header followed by red, green, blue and alpha bytes for each entry.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.oliveart.color.ColorRef;
import com.lanrobex.office.drawing.util.LittleEndian;
import org.apache.poi.util.RecordFormatException;

import proguard.annotation.Keep;

/**
 * Most recently used colors; each entry takes 4 bytes.
 */
public class OliveArtColorMRU extends OliveArtRecord
{
	@Keep
	public final static short TYPE = (short)-3814;

	private int m_colorNum;
	private ColorRef[] m_ocr;

	public OliveArtColorMRU() {
		setVersion( (short)0 );
		setType( TYPE );
	}

	@Override
	public int readFrom( byte[] b, int idx, OliveArtRecordReader er) {
		byte[] _recdata;
		int pos = 0;
		int bytesRead = 0;

		// read the header.
		int bytesRemaining = readHeader( b, idx );
		int offset = idx + 8;

		// Rejects a negative length, or one running past the end of the buffer, before any entry
		// is copied.
		if( bytesRemaining < 0 || bytesRemaining > b.length - offset )
			throw new RecordFormatException( "Record length " + bytesRemaining + " exceeds available data." );

		// Integer division: a 10-byte payload gives 2 entries and leaves 2 bytes, which trigger
		// the exception below.
		m_colorNum = bytesRemaining / 4;
		m_ocr = new ColorRef[ m_colorNum ];

		pos = 0;
		for( int i = 0; i != m_colorNum; i++ ) {
			// read record bytes
			_recdata = new byte[4];
			System.arraycopy( b, offset + pos, _recdata, 0, 4 );
			pos += 4;
			m_ocr[i] = new ColorRef( _recdata );
		}

		bytesRemaining -= pos;
		bytesRead += pos;

		// no data may remain after the color entries
		pos = bytesRemaining;
		if( pos != 0 )
			throw new RecordFormatException( "Expecting no remaining data but got " + bytesRemaining + " byte(s).");

		bytesRead += pos;

		// bytesRemaining is 0 here, so the result is the payload plus the header, e.g. 12 + 8 = 20
		// for three entries.
		return bytesRemaining + bytesRead + 8;
	}

	@Override
	public int getRecordSize() {
		int size = m_ocr == null ? 0 : 4 * m_ocr.length;
		return size + 8;
	}

	@Override
	public int writeTo(byte[] b, int idx) {
		int pos;
		int offset = idx;
		
		LittleEndian.putShort( b, idx, getOptions() ); 
		idx += 2;
		LittleEndian.putShort( b, idx, getType() ); 
		idx += 2;
		LittleEndian.putInt( b, idx, getRecordSize() - 8 ); 
		idx += 4;

		// A null or empty list writes only the header, with length 0, which matches getRecordSize.
		if( m_ocr != null && m_ocr.length > 0 ) {
			int size = m_ocr.length;

			for( pos = 0; pos != size; pos++ ) {
				b[idx] = m_ocr[pos].getRed();
				idx ++;
				b[idx] = m_ocr[pos].getGreen();
				idx ++;
				b[idx] = m_ocr[pos].getBlue();
				idx ++;
				b[idx] = m_ocr[pos].getAlpha();
				idx ++;
			}
		}

		return idx - offset;
	}
}
