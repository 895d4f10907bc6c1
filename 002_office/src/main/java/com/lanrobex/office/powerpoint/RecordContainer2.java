/*
 * Holds a record's property entries and parses them from an 8-byte header plus a body. When
 * writing, it emits the header, then each entry's fixed part, then all complex data in entry
 * order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RecordContainer2 extends Record2{

	protected List children = new ArrayList();

	/**
	 * Replaces any entry with the same property number: the first match is removed and the new
	 * entry is appended at the end, so the list needs sortChildren again. The break stops the
	 * for-each right after the removal, because going on can throw
	 * ConcurrentModificationException.
	 */
	public void addChild(OfficeArtProperty officeArtProperty) {
		for( Object o : children){
			OfficeArtProperty prop = (OfficeArtProperty)o;
			if(  officeArtProperty.getPropertyNumber() == prop.getPropertyNumber() ){
				children.remove(prop);
				break;
			}
		}
		children.add(officeArtProperty);
	}

	@Override
	public int readRecord(byte[] data, int pos, RecordFactory3 recordFactory) {
		// Returns the bytes consumed, header included: a body length of 24 returns 32.
		int recordSize =  readLength(data, pos);
		short recordType = readType(data, pos);
		children = new RecordParser().parse(data, pos+8, recordType);
		sortChildren();
		return recordSize + 8;
	}

	public OfficeArtProperty findChild(int propertyNumber) {
		for( Object o : children){
			OfficeArtProperty p = (OfficeArtProperty)o;
			if(  p.getPropertyNumber() == propertyNumber ){
				return p;
			}
		}
		return null;
	}
	
	/**
	 * Body length as the header records it. For example, three 6-byte entries, one of them an
	 * ArrayProperty with a 10-byte payload, give 28.
	 */
	private int childrenSize(){
		int ret = 0;
		for( Object o : this.children){
			OfficeArtProperty prop = (OfficeArtProperty)o;
			ret += prop.getSize();
			if (prop instanceof ArrayProperty) {
				ret += ((ArrayProperty) prop).getComplexData().length;
			}
		}
		return ret;
	}
	

	@Override
	public int getSize() {
		return childrenSize() + 8;
	}
	
	/** The length of the body: the entries, each with its complex data. */
	public short computeSize() {
		return (short) childrenSize();
	}

	/** Readies the header for writing; returns the options (version and instance) to write. */
	public short prepare() {
		return getOptions();
	}

	/** Returns the version, in the low four bits of the options. */
	public short updateVersion() {
		return (short) (getOptions() & 0x000F);
	}

	public void sortChildren(){
	    Collections.sort(children,new RecordTypeComparator(this));
	}

	@Override
	public int writeTo(byte[] data, int offset) {
	    // The data array must have room from offset for the 8-byte header and the whole body;
	    // arraycopy throws IndexOutOfBoundsException if it runs past the end.
	    int pos = offset;
	    LittleEndianReader.writeShort(data, pos, getVersion());
	    pos += 2;
	    LittleEndianReader.writeShort(data, pos, getType());
	    pos += 2;
	    LittleEndianReader.writeInt(data, pos, childrenSize());
	    
	    pos += 4;
	    for(Object obj :children ){
	    	OfficeArtProperty prop = (OfficeArtProperty)obj;
	    	int size = prop.writeTo(data, pos);
	    	pos += size;
	    }
	    // The complex entries' data follows the entries, in their order.
	    for(Object obj :children ){
	    	if (obj instanceof ArrayProperty) {
	    		byte[] complexData = ((ArrayProperty) obj).getComplexData();
	    		System.arraycopy(complexData, 0, data, pos, complexData.length);
	    		pos += complexData.length;
	    	}
	    }
	    return pos - offset;
	}

	
	
}
