package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

/**
 * The OliveArtDgg record holds the drawing group's shape id bookkeeping: the largest shape id,
 * the shapes and drawings saved, and one id cluster per block of 1024 shape ids, each with the
 * drawing that owns it and the number of ids used in it.
 */
public class OliveArtDgg extends OliveArtRecord
{
	@Keep
	public static final short TYPE = (short) 0xF006;

	private int m_shapeIdMax;
	private int m_shapesSaved;
	private int m_drawingsSaved;
	/** Pairs of (drawing id, shape ids used); cluster i sits at 2 * i and 2 * i + 1. */
	private int[] m_clusters = new int[0];

	public OliveArtDgg()
	{
		setType( TYPE );
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader )
	{
		int length = readHeader( data, offset );
		int pos = offset + 8;
		m_shapeIdMax = LittleEndian.getInt( data, pos );
		// The stored count is one more than the clusters that follow.
		int clusterCount = LittleEndian.getInt( data, pos + 4 ) - 1;
		m_shapesSaved = LittleEndian.getInt( data, pos + 8 );
		m_drawingsSaved = LittleEndian.getInt( data, pos + 12 );
		clusterCount = Math.max( 0, Math.min( clusterCount, ( length - 16 ) / 8 ) );
		m_clusters = new int[clusterCount * 2];
		for ( int i = 0; i < m_clusters.length; i++ )
			m_clusters[i] = LittleEndian.getInt( data, pos + 16 + 4 * i );
		return 8 + 16 + 4 * m_clusters.length;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		LittleEndian.putInt( data, offset + 4, 16 + 4 * m_clusters.length );
		int pos = offset + 8;
		LittleEndian.putInt( data, pos, m_shapeIdMax );
		LittleEndian.putInt( data, pos + 4, m_clusters.length / 2 + 1 );
		LittleEndian.putInt( data, pos + 8, m_shapesSaved );
		LittleEndian.putInt( data, pos + 12, m_drawingsSaved );
		for ( int i = 0; i < m_clusters.length; i++ )
			LittleEndian.putInt( data, pos + 16 + 4 * i, m_clusters[i] );
		return getRecordSize();
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + 16 + 4 * m_clusters.length;
	}

	@Override
	public short getType( )
	{
		return TYPE;
	}

	public int getShapeIdMax( )
	{
		return m_shapeIdMax;
	}

	public void setShapeIdMax( int shapeIdMax )
	{
		m_shapeIdMax = shapeIdMax;
	}

	public void setMaxShapeId( int shapeIdMax )
	{
		setShapeIdMax( shapeIdMax );
	}

	public void setShapesSaved( int shapesSaved )
	{
		m_shapesSaved = shapesSaved;
	}

	public int getDrawingsSaved( )
	{
		return m_drawingsSaved;
	}

	public void setDrawingsSaved( int drawingsSaved )
	{
		m_drawingsSaved = drawingsSaved;
	}

	/** Resizes the cluster table, keeping the clusters that still fit. */
	public void setIdClusterCount( int count )
	{
		int[] clusters = new int[count * 2];
		System.arraycopy( m_clusters, 0, clusters, 0, Math.min( clusters.length, m_clusters.length ) );
		m_clusters = clusters;
	}

	/** Sets the first cluster to the given drawing with the given number of used ids. */
	public void setCluster( int drawingId, int shapeIdsUsed )
	{
		if ( m_clusters.length < 2 )
			setIdClusterCount( 1 );
		m_clusters[0] = drawingId;
		m_clusters[1] = shapeIdsUsed;
	}
}
