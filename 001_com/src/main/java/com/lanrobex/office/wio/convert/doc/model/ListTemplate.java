/*
 * Holds a list template's 28-byte header (two ids, nine level-start shorts and two flag bytes)
 * plus its ListLevel formatting. Bit 0x01 of flags limits the template to one level instead of
 * nine, and getLevelCount, the stream constructor and writeLevels all follow it. The model
 * constructor fills levels and starts from list properties. The stream constructor reads the
 * header and leaves level slots for setLevel to fill.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import android.util.SparseIntArray;

import com.lanrobex.office.util.ByteUtils;
import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;

import java.io.IOException;
import java.util.Arrays;

public class ListTemplate {
	private static BitField flagMask = BitFieldFactory.getInstance(0x01);

	ListLevel[] levels;
	
	private int templateId;
	private byte flags;
	private byte extraFlags;
	private int uniqueId;
	private short[] levelStarts;
	
	public ListTemplate(int listId, ElementProperties props, SparseIntArray levelOverrides, Styles styles) {
		templateId = listId;
		uniqueId = listId;
		flags = 0x00;
		extraFlags = 0x00;
		levelStarts = new short[9];
		levels = new ListLevel[9];
		IntProperty simplelist = (IntProperty) props.getProperty(801);
		// The one-level bit is set when property 801 is present and zero; it must be set before
		// the loop, because getLevelCount bounds the loop.
		if(simplelist!=null && simplelist.getValue()==0)
			flags = flagMask.setByteBoolean(flags, true);
			
		for(int i=0 ; i<getLevelCount() ; i++){
			// In one-level mode only slot 0 gets 4095; the other starts stay 0 and their levels
			// stay null.
			levelStarts[i] = 4095;
			LvlDefinitionProperty lvl = (LvlDefinitionProperty) props.getProperty(ListProperties.LEVEL_IDS[i]);
			if(lvl==null){
				// A missing level gets formatting built from empty properties.
				levels[i] = new ListLevel(i, new LvlProperties(), levelOverrides, styles);
			}else{
				{
					IntProperty start = (IntProperty) lvl.getProperties().getProperty(904);
					if(start!=null){
						// The 904 value is a key into levelOverrides; a missing key yields 0xfff,
						// which is 4095, and fails the check below.
						int listStart = levelOverrides.get((int)start.getValue(), 0xfff);
						if(listStart!=4095)
							levelStarts[i] = (short) listStart;
						else
							throw new AssertionError();
					}
				}
				levels[i] = new ListLevel(i, lvl.getProperties(), levelOverrides, styles);
			}
		}
	}
	
	public ListTemplate(DocStreamReader in) throws IOException {
		templateId = in.readInt();
		uniqueId = in.readInt();
		levelStarts = new short[9];
		for(int i=0 ; i<9 ; i++){
			levelStarts[i] = in.readShort();
		}
		flags = in.readByte();
		extraFlags = in.readByte();
		
		if(flagMask.getValue(flags)>0){
			levels = new ListLevel[1];
		}else{
			levels = new ListLevel[9];
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj==null) return false;
		final ListTemplate other = (ListTemplate)obj;
		return other.flags==flags
				&& Arrays.equals(other.levels, levels)
				&& other.templateId==templateId
				&& other.extraFlags==extraFlags
				&& other.uniqueId==uniqueId
				&& Arrays.equals(other.levelStarts, levelStarts);
	}

	/**
	 * @param level level number in Word, i.e. starts with 1
	 */
	public ListLevel getLevel(int level) {
		// Levels past the array end fall back to the first; with one level, getLevel(3) returns
		// levels[0].
		return (level-1>=levels.length)?levels[0]:levels[level-1];
	}

	public ListLevel[] getLevels() {
		return levels;
	}
	

	/**
	 * Unlike getLevel, this index is zero-based.
	 */
	public int getLevelStart(int level) {
		return levelStarts[level];
	}

	public int getTemplateId() {
		return templateId;
	}

	public boolean isHybrid() {
		return flagMask.getValue(flags)>0;
	}

	public int getLevelCount() {
		return (flagMask.getValue(flags)>0)?1:9;
	}

	int generateId() {
		// Replaces templateId with a random value from 0 up to Integer.MAX_VALUE and returns it;
		// uniqueId is unchanged.
		return (templateId= (int) (Math.random()*Integer.MAX_VALUE));
	}

	public void setLevel(int lvl, ListLevel l) {
		levels[lvl] = l;
	}

	public void setLevelStart(int i, int j) {
		levelStarts[i] = (short) j;
	}

	public byte[] toBytes(){
		// Lays out the same 28 bytes that write emits: ids at offsets 0 and 4, starts from offset
		// 8, and flags at 26 and 27.
		byte[] bytes = new byte[4+4+9*2+1+1];
		ByteUtils.putInt(bytes, 0, templateId);
		ByteUtils.putInt(bytes, 4, uniqueId);
		int index = 4*2;
		for(int i=0 ; i<9 ; i++){
			ByteUtils.putShort(bytes, index, levelStarts[i]);
			index+=2;
		}
		bytes[index] = flags;
		bytes[index+1] = extraFlags;
		return bytes;
	}
	
	public int write(OleDataWriter sw) throws IOException{
		sw.writeInt(templateId);
		sw.writeInt(uniqueId);
		for(int i=0 ; i<9 ; i++){
			sw.writeShort(levelStarts[i]);
		}
		sw.writeByte(flags);
		sw.writeByte(extraFlags);
		return 4+4+9*2+1+1;
	}

	public void writeLevels(OleDataWriter sw) throws IOException {
		int lvlToWrite = getLevelCount();
		// Every slot below getLevelCount must be non-null, and the bytes each level writes are not
		// totalled.
		for(int i=0 ; i<lvlToWrite ; i++){
			levels[i].write(sw);
		}
	}
}
