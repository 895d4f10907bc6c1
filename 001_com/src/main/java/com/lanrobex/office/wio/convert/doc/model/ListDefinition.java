/*
 * Represents one list: an id, a template id, nine override slots, a flag byte whose low bit marks
 * a one-level list, and its ListLevel array. When built from element properties, it fills its
 * levels at once. When read from a stream, only the fixed 28-byte header is consumed, and the
 * caller must add levels through setLevel before getLevels or writeLevels is used. write and
 * writeLevels are separate because headers and level records are written in two passes.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Arrays;

import junit.framework.Assert;

public class ListDefinition
{
	private static BitField simpleListMask=BitFieldFactory.getInstance(0x0001);

	private int listId;
	private int templateId;
	private short lvlOverrideIds[];
	private byte flags;
	private byte tail;
	ListLevel levels[];

	public ListDefinition(int listId,ElementProperties properties,SparseIntArray styleIndexes,Styles styles)
	{
		super();
		this.listId=listId;
		templateId=listId;
		lvlOverrideIds=new short[9];
		flags=0;
		tail=0;
		levels=new ListLevel[9];
		IntProperty simpleProperty=(IntProperty)properties.getProperty(801);
		// The simple bit is set when property 801 is 0. getLevelCount then yields 1, so the loop
		// below builds only level 0, while the array keeps nine slots.
		if(simpleProperty!=null && simpleProperty.getValue()==0)
		{
			flags=simpleListMask.setByteBoolean(flags,true);
		}
		for(int i=0;i<getLevelCount();i++)
		{
			// 0x0fff in an override slot means no override; it is replaced only when the level
			// carries property 904.
			lvlOverrideIds[i]=(short)0x0fff;
			LvlDefinitionProperty levelProperty=(LvlDefinitionProperty)properties.getProperty(ListProperties.LIST_IDS[i]);
			if(levelProperty==null)
			{
				//Okay. Just make default level definition.
				levels[i]=new ListLevel(i,new LvlProperties(),styleIndexes,styles);
			}
			else
			{
				IntProperty overrideProperty=(IntProperty)levelProperty.getProperties().getProperty(904);
				if(overrideProperty!=null)
				{
					// Property 904 holds a list-properties index, which is mapped through
					// styleIndexes; an unmapped index yields 0x0fff and fails the assertion.
					int overrideIndex=styleIndexes.get(overrideProperty.getValue(),0x0fff);
					Assert.assertTrue(overrideIndex!=0x0fff);
					lvlOverrideIds[i]=(short)overrideIndex;
				}
				levels[i]=new ListLevel(i,levelProperty.getProperties(),styleIndexes,styles);
			}
		}
	}
	
	/**
	 * Reads the static part of a list definition; the levels are set later.
	 */
	public ListDefinition(CompoundStreamReader reader)
			throws IOException
	{
		listId=reader.readInt();
		templateId=reader.readInt();
		lvlOverrideIds=new short[9];
		for(int i=0;i<9;i++)
			lvlOverrideIds[i]=reader.readShort();
		flags=reader.readByte();
		tail=reader.readByte();
		if(simpleListMask.getValue(flags)<=0)
			levels=new ListLevel[9];
		else
			levels=new ListLevel[1];
	}
	public int write(OLEOutputStream2 stream)
			throws IOException
	{
		stream.writeInt(listId);
		stream.writeInt(templateId);
		for(int i=0;i<9;i++)
			stream.writeShort(lvlOverrideIds[i]);
		stream.writeByte(flags);
		stream.writeByte(tail);
		// Two ints (8 bytes), nine shorts (18) and two bytes (2) add up to 28.
		return 28;
	}
	public boolean equals(Object object)
	{
		if(object!=null)
		{
			ListDefinition listDefinition=(ListDefinition) object;
			return (
				listDefinition.listId==listId
				&& listDefinition.templateId==templateId
				&& Arrays.equals(listDefinition.levels,levels)
				&& Arrays.equals(listDefinition.lvlOverrideIds,lvlOverrideIds)  
				&& listDefinition.tail==tail
				&& listDefinition.flags==flags);
		}
		return false;
	}

	public ListLevel[] getLevels()
	{
		return levels;
	}
	
	public int getLevelOverride(int index)
	{
		return lvlOverrideIds[index];
	}
	
	public int getListId()
	{
		return listId;
	}
	
	public boolean isSimple()
	{
		return simpleListMask.getValue(flags)>0;
	}

	public int getLevelCount()
	{
		// Gives 1 for a simple list and 9 otherwise; the reader constructor also uses this rule to
		// size the levels array.
		return simpleListMask.getValue(flags)>0?1:9;
	}

	public void setLevel(int index,ListLevel level)
	{
		levels[index]=level;
	}

	public void writeLevels(OLEOutputStream2 stream)
			throws IOException
	{
		for(int i=0;i<getLevelCount();i++)
		{
			levels[i].write(stream);
		}
	}
}
