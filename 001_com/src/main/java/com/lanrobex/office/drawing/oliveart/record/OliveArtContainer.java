/*
 * Models a record that holds an ordered list of child records and serialises them after an 8-byte
 * header whose length is the sum of the children's sizes. readFrom asks the OliveArtRecordReader
 * to create each child, lets that child parse itself, then attaches it with addChild, which makes
 * this container the child's parent. The lookup helpers first check this container's own type code
 * and return null, 0 or -1 on a mismatch, then search the children. The shape helpers recurse
 * through nested group containers (-4093) to reach shape containers (-4092).
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;
import org.apache.poi.util.RecordFormatException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A container record that holds child records.
 */
public class OliveArtContainer extends OliveArtRecord
{
	/**
	 * List of child records.
	 */
	private final List<OliveArtRecord> m_childRecords = new ArrayList<OliveArtRecord>();

	/**
	 * The name of this container record
	 */
	private String m_containerName;

	/**
	 * Sets none of the header fields itself; readFrom fills them from the bytes.
	 */
	public OliveArtContainer()
	{
	}

	/**
	 * Any code outside the listed six leaves version, instance and type untouched and
	 * m_containerName null.
	 */
	public OliveArtContainer( short type )
	{
		// Dgg, BStore, Dg, Spgr, Sp and Solver containers
		if( type == -4096 ||
				type == -4095 ||
				type == -4094 ||
				type == -4093 ||
				type == -4092 ||
				type == -4091 ) {
			setVersion( (short)15 );
			setInstance( (short)0 );
			setType( type );
			m_containerName = getTypeName();
		}
	}

	/**
	 * Stores a child count in the instance field, but only for the -4095 and -4091 types; other
	 * containers keep their instance. For -4095 it counts children of type OliveArtBSE.TYPE or in
	 * the range -4072 to -3817, so two such records plus one of another type give an instance of
	 * 2.
	 */
	public void refreshChildCount() {
		if( -4095 == getType() ) {
			// BStore container
			short cnt = 0;
			for( OliveArtRecord rc : m_childRecords ) {
				if( rc.getType() == OliveArtBSE.TYPE || 
					( rc.getType() >= -4072 && rc.getType() <= -3817 ) )
				{
					cnt ++;
				}
			}
			setInstance( cnt );
		} else if( -4091 == getType() ) {
			// Solver container
			short cnt = 0;
			for( OliveArtRecord rc : m_childRecords ) {
				if( rc.getType() == OliveArtArcRule.TYPE || 
					rc.getType() == OliveArtCalloutRule.TYPE || 
					rc.getType() == OliveArtConnectorRule.TYPE ) 
				{
					cnt ++;
				}
			}
			setInstance( cnt );
		}
	}

	@Override
	public int readFrom( byte[] b, int idx, OliveArtRecordReader er )
	{
		int bytesRead = 0;

		int bytesRemaining = readHeader( b, idx );
		bytesRead += 8;
		m_containerName = getTypeName();
		OliveArtRecord r;
		int offset = idx + 8;
		// Each child's readFrom result advances both offset and bytesRemaining, so a child that
		// reads past the declared length drives bytesRemaining negative and ends the loop.
		while(bytesRemaining > 0 && offset < b.length) {
			// The reader supplies a record object for the bytes at offset; that record's own
			// readFrom then does the parsing.
			r = er.readRecord( b, offset );
			int thisBytesRead = r.readFrom( b, offset, er );
			bytesRead += thisBytesRead;
			offset += thisBytesRead;
			bytesRemaining -= thisBytesRead;

			addChild( r );
			// Running out of buffer while the header still promises bytes is treated as a format
			// error, not a silent stop.
			if (offset >= b.length && bytesRemaining > 0) {
				throw new RecordFormatException("WARNING: " + bytesRemaining + " bytes remaining but no space left");
			}
		}

		// The header plus the bytes consumed by all children; this can exceed 8 plus the declared
		// length if a child overruns it.
		return bytesRead;
	}

	/**
	 * Adds a child to this container and makes this container its parent.
	 *
	 * @param r     the record to add.
	 */
	public void addChild( OliveArtRecord r )
	{
		r.setParent( this );
		m_childRecords.add( r );
	}

	/**
	 * Only a -4095 container answers; any other type gets null, not an empty list. Children of
	 * other types are skipped.
	 */
	public ArrayList<OliveArtBSE> getBlipStoreEntries() {
		if( -4095 != getType() )
			return null;

		ArrayList<OliveArtBSE> bses = new ArrayList<OliveArtBSE>();
		for( OliveArtRecord rc : m_childRecords ) {
			if( rc.getType() == OliveArtBSE.TYPE )
				bses.add( (OliveArtBSE)rc );
		}

		return bses;
	}

	/**
	 * Returns the first child of type OliveArtDgg.TYPE, and only when this is a -4096 container.
	 */
	public OliveArtDgg getDgg() {
		if( -4096 != getType() )
			return null;

		OliveArtRecord dgg = findChildByType( OliveArtDgg.TYPE );
		if (dgg != null && dgg instanceof OliveArtDgg)
			return (OliveArtDgg) dgg;
		return null;
	}

	public OliveArtContainer getBStoreContainer() {
		if( -4096 != getType() )
			return null;

		OliveArtRecord bstore = findChildByType( (short) -4095 );
		if (bstore != null && bstore instanceof OliveArtContainer)
			return (OliveArtContainer) bstore;
		return null;
	}

	/**
	 * Valid only on a -4094 container; returns its first direct -4093 child, not a nested one.
	 */
	public OliveArtContainer getSpgrContainer() {
		if( -4094 != getType() )
			return null;

		OliveArtRecord spgr = findChildByType( (short) -4093 );
		if (spgr != null && spgr instanceof OliveArtContainer)
			return (OliveArtContainer) spgr;
		return null;
	}

	/**
	 * Also requires -4094, and finds only a -4092 child placed directly under this container, not
	 * one inside the group.
	 */
	public OliveArtContainer getSpContainer() {
		if( -4094 != getType() )
			return null;

		OliveArtRecord sp = findChildByType( (short) -4092 );
		if (sp != null && sp instanceof OliveArtContainer)
			return (OliveArtContainer) sp;
		return null;
	}

	public OliveArtDg getDg() {
		if( -4094 != getType() )
			return null;

		OliveArtRecord dg = findChildByType( OliveArtDg.TYPE );
		if (dg != null && dg instanceof OliveArtDg)
			return (OliveArtDg) dg;
		return null;
	}

	/**
	 * Find spContainer by given shape id
	 * @param nId the shape id
	 * @return the matching container, or null
	 */
	public OliveArtContainer findSpContainer(int nId) {
		// Searches only the direct children of the top group container; shapes inside nested
		// groups are not visited. A nested group matches when its first child's shape id equals
		// nId, because getShapeId on a -4093 container delegates to that child.
		if( -4094 != getType() )
			return null;

		OliveArtContainer spcontainer = getSpgrContainer();
		if( spcontainer == null )
			return null;
		
		for( OliveArtRecord rc : spcontainer.m_childRecords ) {
			if( rc.getType() == -4092 || 
				rc.getType() == -4093 ) 
			{
				OliveArtContainer oliveArtContainer = (OliveArtContainer)rc;
				if (nId == oliveArtContainer.getShapeId())
					return oliveArtContainer;
			}
		}

		return null;
	}
	
	/**
	 * 
	 * Get all shape container in this drawing by map <shapeId, spContainer>.
	 * 
	 * @return the shape container map
	 */
	public Map<Integer, OliveArtContainer> getSpContainerMap()
	{
		// Returns null, not an empty map, when there is no top group container.
		Map<Integer, OliveArtContainer> result = null;
		OliveArtContainer spgr = getSpgrContainer();
		if (spgr != null) {
			result = new HashMap<Integer, OliveArtContainer>();
			collectSpContainers(spgr, result);
		}
		return result;
	}
	
	/**
	 * recursively collect spContainer
	 * @param spgr the group container to search
	 * @param spList the map to fill
	 */
	public void collectSpContainers(OliveArtContainer spgr, Map<Integer, OliveArtContainer> spList) {
		// Depth-first walk: shape containers are keyed by getShapeId, groups are descended into,
		// and other records are ignored. A repeated shape id keeps the container found last, since
		// Map.put replaces the earlier entry.
		for( OliveArtRecord rc : spgr.m_childRecords ) {
			if( rc.getType() == -4092 ) {
				OliveArtContainer spContainer = (OliveArtContainer)rc;
				spList.put(spContainer.getShapeId(), spContainer);
			}
			else if( rc.getType() == -4093 ) {
				collectSpContainers((OliveArtContainer) rc, spList);
			}
		}
	}

	/**
	 * For a shape container the id comes from its OliveArtSp child; for a group it is the id of
	 * the group's first child shape container. Any other type, or a shape container without an
	 * OliveArtSp child, yields -1.
	 */
	public int getShapeId() {
		if( -4092 == getType() ) {
			OliveArtSp sp = (OliveArtSp)findChildByType( OliveArtSp.TYPE );
			if( sp != null ) {
				return sp.getShapeId();
			}
		} else if( -4093 == getType() ) {
			// find id from its top spContainer
			return getFirstSpContainer().getShapeId();
		}
		return -1;
	}

	/**
	 * Get shape flag of current spContainer.<br>
	 * This function only works when current drawing entry is a spContainer.
	 * @return the shape flag.
	 */
	public short getShapeFlags() {
		// Returns the OliveArtSp child's getShapeType value, or -1 for other container types or
		// when that child is absent.
		if( -4092 == getType() ) {
			OliveArtSp sp = (OliveArtSp)findChildByType( OliveArtSp.TYPE );
			if( sp != null ) {
				return sp.getShapeType();
			}
		}
		return -1;
	}

	public String getShapeName() {
		if( -4092 == getType() ) {
			OliveArtSp sp = (OliveArtSp)findChildByType( OliveArtSp.TYPE );
			if( sp != null ) {
				return sp.getShapeName();
			}
		}
		return null;

	}

	/**
	 * Get first spContainer in current spGrContainer drawing.
	 * If drawing is a just a group, the first one is the group shape.
	 * @return the first one(group itself) of children shapes.
	 */
	public OliveArtContainer getFirstSpContainer() {
		// Returns null when this is not a group or when its first child is not a shape container;
		// it never looks past index 0.
		if( -4093 == getType() ) {
			OliveArtRecord rc = getChild(0);
			if( -4092 == rc.getType() )
				return (OliveArtContainer)rc;
		}
		return null;
	}

	public OliveArtSpgr getSpgr() {
		if( -4092 != getType() )
			return null;

		OliveArtRecord spgr = findChildByType( OliveArtSpgr.TYPE );
		if (spgr != null && spgr instanceof OliveArtSpgr)
			return (OliveArtSpgr) spgr;

		return null;
	}

	public OliveArtSp getSp() {
		if( -4092 != getType() )
			return null;

		OliveArtRecord sp = findChildByType( OliveArtSp.TYPE );
		if (sp != null && sp instanceof OliveArtSp)
			return (OliveArtSp) sp;

		return null;
	}

	/**
	 * Counts the shapes in the group container of this drawing.
	 */
	public int countShapes() {
		// Returns 0 both for a container that is not -4094 and for a drawing without a top group.
		if( -4094 != getType() )
			return 0;

		OliveArtContainer spgr = getSpgrContainer();
		if( spgr == null )
			return 0;
		else
			return countShapesIn( spgr );
	}

	/**
	 * Counts shape containers that have an OliveArtSp child and adds the counts of nested groups.
	 * For example, a group holding two shapes and a subgroup with three shapes gives 5.
	 */
	public int countShapesIn( OliveArtContainer spgrContainer ) {
		if( -4093 != spgrContainer.getType() )
			return 0;

		int nCount = 0;
		for( OliveArtRecord rc : spgrContainer.m_childRecords ) {
			if( -4092 == rc.getType() ) {
				// add count of children shape
				if( ((OliveArtContainer)rc).getSp() != null )
					nCount ++;
			} else if( -4093 == rc.getType() ) {
				// add count recursively
				nCount += countShapesIn( (OliveArtContainer)rc );
			}
		}
		return nCount;
	}

	public int getMaxShapeId() {
		if( -4094 != getType() )
			return -1;

		OliveArtContainer spgr = getSpgrContainer();
		if( spgr == null )
			return -1;
		else
			return findMaxShapeId( spgr );
	}

	/**
	 * Returns the largest shape id across all nested groups, starting from -1, so an empty group
	 * gives -1. Shape containers without an OliveArtSp child report -1 and never raise the
	 * maximum.
	 */
	public int findMaxShapeId( OliveArtContainer spgrContainer ) {
		if( -4093 != spgrContainer.getType() )
			return -1;

		int maxId = -1;
		for( OliveArtRecord rc : spgrContainer.m_childRecords ) {
			if( -4092 == rc.getType() ) {
				int id = ((OliveArtContainer)rc).getShapeId();
				if( maxId < id )
					maxId = id;
			} else if( -4093 == rc.getType() ) {
				// search recursively
				int id = findMaxShapeId( (OliveArtContainer)rc );
				if( maxId < id )
					maxId = id;
			}
		}
		return maxId;
	}

	/**
	 * Valid only on a -4092 container; returns the first OliveArtOPT child, or null.
	 */
	public OliveArtOPT getOpt() {
		if( -4092 != getType() ) {
			return null;
		}

		OliveArtRecord opt = findChildByType( OliveArtOPT.TYPE );
		if (opt != null && opt instanceof OliveArtOPT)
			return (OliveArtOPT) opt;

		return null;
	}

	public OliveArtTertiaryOPT getTertiaryOpt() {
		if( -4092 != getType() )
			return null;

		OliveArtRecord opt = findChildByType( OliveArtTertiaryOPT.TYPE );
		if (opt != null && opt instanceof OliveArtTertiaryOPT)
			return (OliveArtTertiaryOPT) opt;

		return null;
	}

	public OliveArtChildAnchor getChildAnchor() {
		if( -4092 != getType() )
			return null;

		OliveArtRecord anchor = findChildByType( OliveArtChildAnchor.TYPE );
		if (anchor != null && anchor instanceof OliveArtChildAnchor)
			return (OliveArtChildAnchor) anchor;

		return null;
	}

	/**
	 * Maps the six known container codes to fixed names; any other type yields "UnknownContainer",
	 * so the empty initial value is never returned.
	 */
	public String getTypeName()
	{
		String result = "";
		switch (getType()) {
			case -4096:
				result = "OliveArtDggContainer";
				break;

			case -4095:
				result = "OliveArtBStoreContainer";
				break;

			case -4094:
				result = "OliveArtDgContainer";
				break;

			case -4093:
				result = "OliveArtSpgrContainer";
				break;

			case -4092:
				result = "OliveArtSpContainer";
				break;

			case -4091:
				result = "OliveArtSolverContainer";
				break;

			default:
				result = "UnknownContainer";
				break;
		}


		return result;
	}

	@Override
	public int getRecordSize()
	{
		// Recomputed from the children on every call, so it reflects children added after reading;
		// a container with no children is 8 bytes.
		int childrenBytesSize = 0;
		for( OliveArtRecord rc : m_childRecords ) {
			childrenBytesSize += rc.getRecordSize();
		}

		return 8 /* bytes for the header */ + childrenBytesSize;
	}

	/**
	 * Returns the child record at the given index.
	 * @return   the child record.
	 */
	@Override
	public OliveArtRecord getChild( int nIdx ) {
		// Delegates to List.get, so an index outside 0 to getChildCount() - 1 throws
		// IndexOutOfBoundsException.
		return m_childRecords.get( nIdx );
	}

	public OliveArtRecord findChildByType(short nType) {
		OliveArtRecord rtResult = null;
		for (OliveArtRecord oliveArtRecord : m_childRecords) {
			if (oliveArtRecord.getType() == nType) {
				rtResult = oliveArtRecord;
				break;
			}
		}
		return rtResult;
	}

	/**
	 * Return the child records of this container. To add new children call {@link OliveArtContainer#addChild(OliveArtRecord)}.
	 * @return   the child records of this container.
	 */
	@Override
	public List<OliveArtRecord> getChildren()
	{
		// Builds a new list on each call: adding to or removing from it leaves this container
		// unchanged, though the records themselves are shared.
		return new ArrayList<OliveArtRecord>( m_childRecords );
	}

	public int getChildCount() { return m_childRecords.size(); }

	/**
	 * Returns a read-only iterator over the child records.
	 */
	public Iterator<OliveArtRecord> childIterator()
	{
		// Iterates the live child list, so children added during iteration are seen; remove
		// throws.
		return new RecordIterator( m_childRecords );
	}

	/**
	 * Raw Iterator type: next returns Object, and nextRecord gives the same element typed as
	 * OliveArtRecord.
	 */
	private static final class RecordIterator implements Iterator
	{
		private final List<OliveArtRecord> records;
		private int position;

		public RecordIterator( List<OliveArtRecord> records )
		{
			this.records = records;
			this.position = 0;
		}

		@Override
		public boolean hasNext()
		{
			return position < records.size();
		}

		@Override
		public Object next()
		{
			return nextRecord();
		}

		public OliveArtRecord nextRecord()
		{
			// Advances position only when an element remains; otherwise it throws
			// NoSuchElementException, as the Iterator contract requires.
			if( hasNext() )
				return records.get( position++ );
			throw new NoSuchElementException();
		}

		/**
		 * Removal is not supported by this {@link Iterator}.
		 */
		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public int writeTo(byte[] b, int idx) {
		int offset = idx;

		LittleEndian.putShort( b, idx, getOptions() ); idx += 2;
		LittleEndian.putShort( b, idx, getType() ); idx += 2;

		// The same sum as getRecordSize minus 8; every child is sized before any bytes are
		// written, because the length must come first in the header.
		int size = 0;
		for( OliveArtRecord rc : m_childRecords )
			size += rc.getRecordSize();

		LittleEndian.putInt( b, idx, size ); idx += 4;

		int recsize;
		// Children are written in list order right after the header, and each returns its byte
		// count to advance idx.
		for( OliveArtRecord rc : m_childRecords ) {
			recsize = rc.writeTo( b, idx );
			idx += recsize;
		}

		// Total bytes written, header included; for two children of 16 and 32 bytes this is 56.
		return idx - offset;
	}
}
