/*
 * Holds a style-linked list: a style id, unique id, tag, level count and up to nine LevelOverride
 * records. When built from properties, it takes property 800 as the style id and reads level
 * properties from 804 onward. When read from a stream, only the 16-byte header is read, and the
 * caller fills the levels through setLevel. write emits that header and writeLevels emits the
 * overrides, as two separate passes.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Arrays;

public class ListStyle
{
	int styleId;
	int uniqueId;
	int tag;
	byte levelCount;
	byte padding[];
	LevelOverride levels[];

	public ListStyle(ElementProperties properties,SparseIntArray styleIndexes,Styles styles) 
	{
		super();
		padding=new byte[3];
		IntProperty styleIdProperty=(IntProperty)properties.getProperty(800);
		if(styleIdProperty==null)
			throw new AssertionError();
		styleId=styleIdProperty.getValue();
		levelCount=0;
		levels=new LevelOverride[9];
		for(int i=0;i<9;i++)
		{
			// Levels are taken in order from id 804 to 812 and stop at the first gap, so
			// levelCount counts only the leading run; for example, 804 and 805 present with 806
			// missing gives 2.
			LvlDefinitionProperty levelProperty=(LvlDefinitionProperty)properties.getProperty(i+804);
			if(levelProperty==null)
				break;
			levelCount++;
			levels[i]=new LevelOverride(i,levelProperty.getProperties(),styleIndexes,styles);
		}
	}
	
	public ListStyle(CompoundStreamReader reader) throws IOException
	{
		padding=new byte[3];
		styleId=reader.readInt();
		uniqueId=reader.readInt();
		tag=reader.readInt();
		levelCount=reader.readByte();
		// Counts outside 0..9 fail here, before the levels array is sized from the count.
		if(levelCount<0 || levelCount>9)
			throw new IOException("Invalid list level count: "+levelCount);
		reader.read(padding);
		levels=new LevelOverride[levelCount];
		//Make empty slots for this.
	}


	public int write(OLEOutputStream2 stream) throws IOException
	{
		stream.writeInt(styleId);
		stream.writeInt(uniqueId);
		stream.writeInt(tag);
		stream.writeByte(levelCount);
		stream.write(padding);
		// Three ints, one byte and three padding bytes make 16.
		return 16;
	}
	/**
	 * Expects every slot below levelCount to hold an override.
	 */
	public int writeLevels(OLEOutputStream2 stream) throws IOException
	{
		int sizeWritten=0;
		for(int i=0;i<levelCount;i++)
		{
			sizeWritten+=levels[i].write(stream);
		}
		return sizeWritten;
	}
	
	public boolean equals(Object object)
	{
		boolean isEqual=false;
		if( object!=null)
		{
			ListStyle style=(ListStyle) object;
			isEqual=(
				style.levelCount==levelCount
				&& style.styleId==styleId
				&& style.uniqueId==uniqueId
				&& style.tag==tag
				&& Arrays.equals(style.padding,padding)
				&& Arrays.equals(style.levels,levels));
		}
		return isEqual;
	}

	public LevelOverride[] getLevels()
	{
		return levels;
	}

	public int getStyleId()
	{
		return styleId;
	}

	public int getLevelCount()
	{
		return levelCount;
	}

	public void setLevel(int index,LevelOverride levelOverride)
	{
		levels[index]=levelOverride;
	}
}
