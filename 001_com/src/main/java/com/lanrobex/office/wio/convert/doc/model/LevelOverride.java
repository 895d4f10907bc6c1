/*
 * Holds one list-level override: a start number, a flag byte and, when the flag's 0x20 bit is set,
 * a full ListLevel. It is built either from element properties, where property 901 gives the start
 * value, or from a CompoundStreamReader. write emits the same layout back. The flags therefore
 * decide both whether a level record follows in the stream and whether toProperties reports the
 * start value.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Arrays;

public class LevelOverride
{
	private static BitField hasOverrideMask=BitFieldFactory.getInstance(0x0020);
	private static BitField startOverrideMask=BitFieldFactory.getInstance(0x0010);
	private static BitField levelIndexMask=BitFieldFactory.getInstance(0x000f);

	
	int startAt;
	byte flags;
	ListLevel level;
	byte padding[];

	/**
	 * A null properties argument leaves flags zero and level null, so write emits only the 8-byte
	 * fixed part. Otherwise the start-override bit is set only when 901 is present, and the level
	 * index goes into the low four bits.
	 */
	public LevelOverride(int index,ElementProperties properties,SparseIntArray styleIndexes,Styles styles)
	{
		super();
		padding=new byte[3];
		if(properties==null)
		{
			startAt=1;
		}
		else
		{
			IntProperty startAtProperty=(IntProperty)properties.getProperty(901);
			if(startAtProperty==null)
				startAt=1;
			else
			{
				startAt=startAtProperty.getValue();
				flags=startOverrideMask.setByteBoolean(flags, true);
			}
			flags=(byte)levelIndexMask.setValue(flags,index);
			flags=hasOverrideMask.setByteBoolean(flags,true);
			level=new ListLevel(index,properties,styleIndexes,styles);
		}
	}
	public LevelOverride(CompoundStreamReader reader) throws IOException
	{
		padding=new byte[3];
		startAt=reader.readInt();
		flags=reader.readByte();
		reader.read(padding);
		if(hasOverrideMask.getValue(flags)>0)
			level=new ListLevel(reader);
		else
			level=null;
	}

	/**
	 * Returns the bytes written: 4 for startAt, 1 for flags and 3 for padding, plus the level's
	 * own count when the 0x20 bit is set.
	 */
	public int write(OLEOutputStream2 stream) throws IOException
	{
		stream.writeInt(startAt);
		stream.writeByte(flags);
		stream.write(padding);
		int sizeWritten=4+1+padding.length;
		if(hasOverrideMask.getValue(flags)>0)
		{
			if(level==null)
				throw new AssertionError();
			sizeWritten+=level.write(stream);
		}
		return sizeWritten;
	}
	public boolean equals(Object object)
	{
		boolean isEqual=true;
		if( object!=null)
		{
			LevelOverride levelOverride=(LevelOverride) object;
			if((level==null ? levelOverride.level!=null : !level.equals(levelOverride.level)))
				isEqual=false;
			else if(levelOverride.startAt!=startAt)
				isEqual=false;
			else if(levelOverride.flags!=flags)
				isEqual=false;
			else if(!Arrays.equals(levelOverride.padding,padding))
				isEqual=false;
		}else
			isEqual=false;
		return isEqual;
	}
	
	/**
	 * Returns null when there is no level. Property 901 is added only when the start-override bit
	 * (0x10) is set.
	 */
	public LvlProperties toProperties(DocumentContext context)
			throws IOException
	{
		LvlProperties properties;
		if(level==null)
		{
			properties=null;
		}
		else
		{
			properties=level.toProperties(context);
			if(startOverrideMask.getValue(flags)!=0)
				properties.putProperty(901,IntProperty.of(startAt));
		}
		return properties;
	}
}
