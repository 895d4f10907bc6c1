/*
 * Handles a variable-length record: an 8-byte header, three little-endian ints, then a list of int
 * ids that fills the rest of the payload. readFrom checks the length, accepts only 0, 1, 2 or 7 in
 * the second field, reads the id list and rejects leftover bytes. getRecordSize and writeTo
 * recompute the length from the list, so the header that is written never copies the length that
 * was read.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;
import org.apache.poi.util.RecordFormatException;

import proguard.annotation.Keep;

public class OliveArtDGSL extends OliveArtRecord {
    @Keep
	public final static short TYPE = (short) -3815;
    private int    m_field_1_cpsp;
    private int    m_field_2_dgslk;
    private int    m_field_3_spIdFocus;
    private int[]  m_field_4_spIdList;

    public OliveArtDGSL(){
        setVersion( (short)0 );
        setInstance( (short)0 );
        setType( TYPE );
        m_field_4_spIdList = new int[0];
    }

    @Override
    public int readFrom( byte[] b, int idx, OliveArtRecordReader er ) {
        int bytesRemaining = readHeader( b, idx );
        int pos = idx+8;
        // The payload must hold at least the three fixed ints and must fit in the buffer from pos
        // onward.
        if( bytesRemaining < 12 || bytesRemaining > b.length - pos )
            throw new RecordFormatException( "Record length " + bytesRemaining + " exceeds available data." );
        m_field_1_cpsp = LittleEndian.getInt(b, pos + 0 );
        m_field_2_dgslk = LittleEndian.getInt(b, pos + 4 );
        if( m_field_2_dgslk != 0 &&
            m_field_2_dgslk != 1 &&
            m_field_2_dgslk != 2 &&
            m_field_2_dgslk != 7 ) {
            throw new RecordFormatException("OliveArtDGSL: data error!");
        }
        m_field_3_spIdFocus = LittleEndian.getInt(b, pos + 8 );
        // Ids fill whatever follows the 12 fixed bytes. A 20-byte payload gives (20 - 12) / 4 = 2
        // ids; a 22-byte payload also gives 2 and leaves 2 bytes, which throw below.
        int size = (bytesRemaining - 12) / 4;
        m_field_4_spIdList = new int[size];
        int offset = 12;
        for( int i = 0; i!=m_field_4_spIdList.length; i++ ) {
            m_field_4_spIdList[i] = LittleEndian.getInt(b, pos + offset );
            offset += 4;
        }

        bytesRemaining -= offset;
        if( bytesRemaining != 0 )
            throw new RecordFormatException( "Expecting no remaining data but got " + bytesRemaining + " byte(s).");

        // bytesRemaining is 0 here, so this returns offset + 8, e.g. 20 + 8 = 28 for two ids.
        return bytesRemaining + offset + 8;
    }

    @Override
    public int getRecordSize() {
        // The empty array set in the constructor keeps this at 20 before any read.
        return 12 + m_field_4_spIdList.length*4 + 8;
    }

    @Override
    public short getType() {
        return TYPE;
    }

    @Override
    public int writeTo( byte[] b, int idx ) {
        int offset = idx;
        int pos;

        LittleEndian.putShort(b, offset, getOptions());
        offset +=2;
        LittleEndian.putShort(b, offset, getType());
        offset +=2;
        LittleEndian.putInt(b, offset, getRecordSize() - 8);
        offset +=4;

        LittleEndian.putInt(b, offset, m_field_1_cpsp);
        offset +=4;
        LittleEndian.putInt(b, offset, m_field_2_dgslk);
        offset +=4;
        LittleEndian.putInt(b, offset, m_field_3_spIdFocus);
        offset +=4;

        // An empty list writes only the 12 fixed bytes after the header.
        if( m_field_4_spIdList != null && m_field_4_spIdList.length > 0 ) {
            int size = m_field_4_spIdList.length;
            for( pos = 0; pos != size; pos++ ) {
                LittleEndian.putInt(b, offset, m_field_4_spIdList[pos]);
                offset +=4;
            }
        }

        return offset - idx;
    }
}
