/*
 * Serialises a fixed 32-byte record: an 8-byte header and six little-endian ints, m_field_1_ruleId
 * through m_field_6_cs_index_end. The constructor presets the length to 24. readFrom fills the six
 * fields from payload offsets 0 to 20, and writeTo emits them in the same order, so the two
 * methods must be changed together.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;
import org.apache.poi.util.RecordFormatException;

import proguard.annotation.Keep;

public class OliveArtConnectorRule extends OliveArtRecord {
    @Keep
	public final static short TYPE = (short) -4078;
    private int    m_field_1_ruleId;
    private int    m_field_2_spIdStart;
    private int    m_field_3_spIdEnd;
    private int    m_field_4_spIdConnector;
    private int    m_field_5_cs_index_start;
    private int    m_field_6_cs_index_end;

    public OliveArtConnectorRule(){
        setVersion( (short)1 );
        setInstance( (short)0 );
        setType( TYPE );
        setLength( 24 );
    }

    @Override
    public int readFrom( byte[] b, int idx, OliveArtRecordReader er ) {
        int bytesRemaining = readHeader( b, idx );
        int pos = idx + 8;
        m_field_1_ruleId = LittleEndian.getInt(b, pos + 0 );
        m_field_2_spIdStart = LittleEndian.getInt(b, pos + 4 );
        m_field_3_spIdEnd = LittleEndian.getInt(b, pos + 8 );
        m_field_4_spIdConnector = LittleEndian.getInt(b, pos + 12 );
        m_field_5_cs_index_start = LittleEndian.getInt(b, pos + 16 );
        m_field_6_cs_index_end = LittleEndian.getInt(b, pos + 20 );
        // Any payload length other than 24 leaves a nonzero remainder and throws; e.g. a header
        // length of 28 leaves 4.
        bytesRemaining -= 24;

        // no data may remain after the fixed fields
        pos = bytesRemaining;
        if( pos != 0 )
            throw new RecordFormatException( "Expecting no remaining data but got " + bytesRemaining + " byte(s).");

        // Reached only when the remainder is 0, so this returns 32, the same as getRecordSize.
        return bytesRemaining + 32;
    }

    @Override
    public int getRecordSize() {
        return 8 + 24;
    }

    @Override
    public short getType() {
        return TYPE;
    }

    @Override
    public int writeTo( byte[] b, int idx ) {
        int offset = idx;

        LittleEndian.putShort(b, offset, getOptions());
        offset +=2;
        LittleEndian.putShort(b, offset, getType());
        offset +=2;
        // The length field comes from getRecordSize, so it is always 24 whatever length was read
        // from the header.
        LittleEndian.putInt(b, offset, getRecordSize() - 8);
        offset +=4;

        LittleEndian.putInt( b, offset, m_field_1_ruleId );
        offset += 4;
        LittleEndian.putInt( b, offset, m_field_2_spIdStart );
        offset += 4;
        LittleEndian.putInt( b, offset, m_field_3_spIdEnd );
        offset += 4;
        LittleEndian.putInt( b, offset, m_field_4_spIdConnector );
        offset += 4;
        LittleEndian.putInt( b, offset, m_field_5_cs_index_start );
        offset += 4;
        LittleEndian.putInt( b, offset, m_field_6_cs_index_end );
        offset += 4;

        // Always 32: the header plus the six ints written from idx.
        return offset - idx;
    }
}
