/*
 * Holds a list's 16-byte header (id, template stamp, extra flags, level count and three reserved
 * bytes) together with its level entries. One constructor builds the record from list properties
 * and their levels. The stream constructor reads only the header and leaves the level slots empty
 * for setLevel to fill. write and toBytes emit the same header layout, and writeLevels emits the
 * levels separately.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.office.util.ByteUtils;
import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.style.Styles;

import java.io.IOException;
import java.util.Arrays;

public class ListRecord {

	int listId;
	int templateStamp;
	int flagsExtra;
	byte levelCount;
	byte[] reserved = new byte[3];
	ListLevelEntry[] levels;
	
	public ListRecord(ElementProperties props, SparseIntArray levelOverrides, Styles styles) {
		// Property 800 is required; templateStamp and flagsExtra stay zero on this path.
		final IntProperty idList = (IntProperty) props.getProperty(800);
		if(idList==null)
			throw new AssertionError();
		listId = (int)idList.getValue();
		
		levelCount = 0;
		levels = new ListLevelEntry[9];
		// Levels come from properties 804 onward and stop at the first gap, so levelCount counts
		// only the unbroken run from level 0, while the array always has nine slots.
		for(int i=0 ; i<9 ; i++){
			final LvlDefinitionProperty lvl = (LvlDefinitionProperty) props.getProperty(i + 804);
			if(lvl==null)
				break;
			levelCount++;
			levels[i] = new ListLevelEntry(i, lvl.getProperties(), levelOverrides, styles);
		}
	}

	/**
	 * @param in input
	 * @throws IOException 
	 */
	public ListRecord(DocStreamReader in) throws IOException {
		listId = in.readInt();
		templateStamp = in.readInt();
		flagsExtra = in.readInt();
		levelCount = in.readByte();
		in.readFully(reserved);
		// Slots start null, and each must be set before writeLevels is called.
		this.levels = new ListLevelEntry[levelCount];
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj==null) return false;
		final ListRecord other = (ListRecord)obj;
		return other.levelCount==levelCount
				&& other.listId==listId
				&& other.templateStamp==templateStamp
				&& other.flagsExtra==flagsExtra
				&& Arrays.equals(other.reserved, reserved)
				&& Arrays.equals(other.levels, levels);
	}

	public ListLevelEntry[] getLevels() {
		return levels;
	}

	public int getListId() {
		return listId;
	}

	public ListLevelEntry findLevel(int value) {
		ListLevelEntry entry = null;
		// Scans every slot, skipping nulls, and returns the last entry whose level index matches,
		// or null if none does.
		for(int i=0 ; i<levels.length ; i++){
			if(levels[i]!=null && levels[i].getLevelIndex()==value)
				entry = levels[i];
		}
		return entry;
	}

	public int getLevelCount() {
		return levelCount;
	}

	void setListId(int id) {
		listId = id;
	}

	public void setLevel(int index, ListLevelEntry levelEntry) {
		levels[index] = levelEntry;
	}
		
	public byte[] toBytes(){
		byte[] bytes = new byte[4+4+4+1+3];
		ByteUtils.putInt(bytes, 0, listId);
		ByteUtils.putInt(bytes, 4, templateStamp);
		ByteUtils.putInt(bytes, 8, flagsExtra);
		bytes[12] = levelCount;
		System.arraycopy(reserved, 0, bytes, 13, 3);
		return bytes;
	}

	public int write(OleDataWriter sw) throws IOException {
		sw.writeInt(listId);
		sw.writeInt(templateStamp);
		sw.writeInt(flagsExtra);
		sw.writeByte(levelCount);
		sw.writeBytes(reserved);
		return 4+4+4+1+3;
	}
	
	public int writeLevels(OleDataWriter sw) throws IOException {
		int sLevels = 0;
		// Writes only the first levelCount slots and returns their total bytes.
		for(int i=0 ; i<levelCount ; i++){
			sLevels+=levels[i].write(sw);
		}
		return sLevels;
	}
}
