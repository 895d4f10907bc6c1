/*
 * Represents one list level as an 8-byte header (a start value, a flags byte and three reserved
 * bytes), optionally followed by ListLevel formatting. An entry is built either from
 * document-model level properties or from the stream, and converts back to properties or bytes.
 * The flags byte records whether formatting and a start value are present, and which level this
 * is.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import android.util.SparseIntArray;

import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;

import java.io.IOException;
import java.util.Arrays;

public class ListLevelEntry {
	static final boolean DEBUG = false;
	private static final int	HEADER_SIZE = 4 + 4;
	/**
	 * In the flags byte, 0x20 means formatting follows, 0x10 means a start value was set, and the
	 * low four bits hold the level index.
	 */
	private static BitField hasDataMask = BitFieldFactory.getInstance(0x20);
	private static BitField hasStartMask = BitFieldFactory.getInstance(0x10);
	private static BitField levelIndexMask = BitFieldFactory.getInstance(0x0f);
	
	int startAt;
	byte flags;	//levelIndex
	byte[] reserved = new byte[3];
	
	ListLevel formatting;

	public ListLevelEntry(int lvlIdx, ElementProperties props, SparseIntArray levelOverrides, Styles styles) {
		// With no properties, flags stay zero and there is no formatting, so the entry writes only
		// its header.
		if(props==null)
			startAt = 1;
		else{
			final IntProperty start = (IntProperty) props.getProperty(901);
			// startAt falls back to 1 but the start bit stays clear, so toProperties does not
			// report it.
			if(start==null)
				startAt = 1;
			else{
				startAt = (int)start.getValue();
				flags = hasStartMask.setByteBoolean(flags, true);
			}
			// setValue keeps only the low four bits of lvlIdx.
			flags = (byte) levelIndexMask.setValue(flags, lvlIdx);
			flags = hasDataMask.setByteBoolean(flags, true);
			formatting = new ListLevel(lvlIdx, props, levelOverrides, styles);
		}
	}

	public ListLevelEntry(DocStreamReader in) throws IOException {
		startAt = in.readInt();
		flags = in.readByte();
		in.readFully(reserved);
		if(hasDataMask.getValue(flags)>0){
			formatting = new ListLevel(in);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj==null) return false;
		final ListLevelEntry other = (ListLevelEntry)obj;
		return ((formatting==null)?other.formatting==null:formatting.equals(other.formatting))
				&& other.startAt==startAt
				&& other.flags==flags
				&& Arrays.equals(other.reserved, reserved);
	}

	public ListLevel getFormatting() {
		return formatting;
	}

	public int getLevelIndex() {
		return levelIndexMask.getValue(flags);
	}

	public LvlProperties toProperties(DocumentContext wContext) throws IOException {
		final LvlProperties p;
		
		if(formatting==null)
			p = null;
		else{
			p = formatting.toProperties(wContext);
			
			if(hasStartMask.getValue(flags)!=0)
				p.setProperty(901, IntProperty.valueOf(startAt));
		}
		return p;
	}

	public int getSize() {
		// Header size plus formatting size, matching what write returns.
		return HEADER_SIZE + ((formatting!=null)?formatting.getSize():0);
	}
	
	public boolean hasFormatting(){
		return hasDataMask.getValue(flags)!=0;
	}

	public boolean hasStart(){
		return hasStartMask.getValue(flags)!=0;
	}
	
	public int write(OleDataWriter sw) throws IOException{
		sw.writeInt(startAt);
		sw.writeByte(flags);
		sw.writeBytes(reserved);
		int written = 4+1+reserved.length;
		
		// The flag, not the field, decides whether formatting follows; a set flag with no
		// formatting fails.
		if(hasDataMask.getValue(flags)>0){
			if(formatting==null)
				throw new AssertionError();
			written+= formatting.write(sw);
		}
		return written;
	}
}
