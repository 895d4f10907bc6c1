/*
 * Collects a document's list definitions and style-linked lists, either from a DocumentModel for
 * writing or from a CompoundStreamReader for reading. Writing goes through writeHeader,
 * writeListDefinitions and writeStyleLists. When reading, definitions are keyed by list id;
 * applyProperties hands them to the DocumentContext and queues level overrides, which
 * resolvePendingOverrides later rewrites with context offsets. Only the reading constructor
 * creates the queue and resolvePendingOverrides discards it, so applyProperties must come first.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Vector;

public class ListTable
{
	SparseArray<ListDefinition> listsById;
	Vector<ListStyle> listStyles;
	Vector listDefinitions;
	Vector<PendingOverride> pendingOverrides;
	SparseIntArray styleIndexes;

	/**
	 * Entries with property 800 become ListStyle objects, and the others become ListDefinitions
	 * whose list id is their model index. listsById stays empty on this path.
	 */
	public ListTable(DocumentModel model,SparseIntArray documentMapping)
	{
		super();
		listsById=new SparseArray<ListDefinition>();
		listStyles=new Vector<ListStyle>();
		listDefinitions=new Vector();
		for(int i=0;i<model.getListPropertiesCount();i++)
		{
			ElementProperties properties=model.getListProperties(i);
			if(properties==null)
				throw new AssertionError();
			IntProperty styleIdProperty=(IntProperty)properties.getProperty(800);
			if(styleIdProperty!=null)
				continue;
			ListDefinition listDef=new ListDefinition(i,properties,documentMapping,model.getStyles());
			listDefinitions.add(listDef);
		}
		styleIndexes=new SparseIntArray();
		// ptext numbers style entries from 1 in model order; for example, style entries at indexes
		// 2 and 5 map to 1 and 2, and getStyleIndex returns -1 for any other index.
		for(int i=0,ptext=1;i<model.getListPropertiesCount();i++)
		{
			ElementProperties properties=model.getListProperties(i);
			IntProperty styleIdProperty=(IntProperty)properties.getProperty(800);
			if(styleIdProperty!=null)
			{
				ListStyle listStyle=new ListStyle(properties,documentMapping,model.getStyles());
				listStyles.add(listStyle);
				styleIndexes.put(i,ptext++);
			}
		}
	}
	/**
	 * Reads two regions by absolute offset. At listLength come a short count, the fixed list
	 * records, then each list's levels in the same order. At listTableLength come an int count,
	 * the style headers, then their overrides.
	 */
	public ListTable(CompoundStreamReader reader,int listLength,int listTableLength)
			throws IOException
	{
		this.listsById=new SparseArray<ListDefinition>();
		this.listStyles=new Vector<ListStyle>();
		this.listDefinitions=new Vector();
		pendingOverrides=new Vector<ListTable.PendingOverride>();
		reader.seek(OLEOutputStream2.SeekType.begin,listLength);
		int numLists=reader.readUnsignedShort();
		Vector tempListDefinitions=new Vector();
		//Read static structure for lists
		for(int i=0;i<numLists;i++) 
		{
			ListDefinition listDef=new ListDefinition(reader);
			listsById.put(listDef.getListId(),listDef);
			tempListDefinitions.add(listDef);
		}
		//Read list levels.
		for(int i=0;i<numLists;i++)
		{
			ListDefinition listDef=(ListDefinition)tempListDefinitions.elementAt(i);
			int levelCount=listDef.getLevelCount();
			for(int j=0;j<levelCount;j++)
			{
				listDef.setLevel(j,new ListLevel(reader));
			}
		}
		reader.seek(OLEOutputStream2.SeekType.begin,listTableLength);
		numLists=reader.readInt();
		for(int i=0;i<numLists;i++)
		{
			ListStyle listStyle=new ListStyle(reader);
			listStyles.add(listStyle);
		}
		for(int i=0;i<numLists;i++)
		{
			ListStyle listStyle=listStyles.elementAt(i);
			int levelCount=listStyle.getLevelCount();
			for(int j=0;j<levelCount;j++)
			{
				// skip 0xFF filler bytes
				for(Byte b=-1;b==-1;b=reader.readByte());
				reader.seek(OLEOutputStream2.SeekType.current,-1); // move back one.
				listStyle.setLevel(j,new LevelOverride(reader));
			}
		}
	}
	public boolean equals(Object object)
	{
		return false;
	}
	public int getStyleIndex(int index)
	{
		return styleIndexes.get(index,-1);
	}

	/**
	 * Definitions are applied under their list id, with 801 set to 0 for simple lists and 1
	 * otherwise. Style lists are applied by position, with 800 taken from context.getListIndex.
	 */
	public void applyProperties(DocumentContext context)
			throws IOException
	{
		int i=0;
		for(i=0;i<listsById.size();i++)
		{
			ListDefinition definition=listsById.valueAt(i);
			ListProperties properties=new ListProperties();
			if(definition.isSimple())
			{
				properties.putProperty(801,IntProperty.of(0));
			}else
			{
				properties.putProperty(801,IntProperty.of(1));
			}
			ListLevel[] levels=definition.getLevels();
			for(int j=0;j<levels.length;j++)
			{
				LvlProperties lvlDefinition=levels[j].toProperties(context);
				int overrideIndex=definition.getLevelOverride(j);
				// A slot other than 0x0fff is queued, and 904 holds the raw slot value until
				// resolvePendingOverrides replaces it.
				if(overrideIndex!=0x0fff)
				{
					pendingOverrides.add(new PendingOverride(overrideIndex,lvlDefinition));
					lvlDefinition.putProperty(904,IntProperty.of(overrideIndex));
				}
				properties.putProperty(ListProperties.LIST_IDS[j],new LvlDefinitionProperty(lvlDefinition));
			}
			context.applyList(properties,listsById.keyAt(i));
		}
		i=0;
		for(ListStyle listStyle : listStyles)
		{
			ListProperties properties=new ListProperties();
			properties.putProperty(800,IntProperty.of(context.getListIndex(listStyle.getStyleId())));
			LevelOverride levels[]=listStyle.getLevels();
			for(int j=0;j<levels.length;j++)
			{
				LvlProperties lvlProperties=levels[j].toProperties(context);
				properties.putProperty(ListProperties.LIST_IDS[j],new LvlDefinitionProperty(lvlProperties));
			}
			context.applyListOverride(properties,i);
			i++;
		}
	}

	public int getListCount()
	{
		return listDefinitions.size();
	}
	/**
	 * Replaces each queued level's 904 with context.getCpOffset of its slot value, then drops the
	 * queue.
	 */
	public void resolvePendingOverrides(DocumentContext context)
	{
		int i=0;
		for(i=0;i<pendingOverrides.size();i++)
		{
			PendingOverride override=pendingOverrides.get(i);
			int index=context.getCpOffset(override.styleIndex);
			override.levelProperties.putProperty(904,IntProperty.of(index));
		}
		pendingOverrides=null;
	}

	public int writeHeader(OLEOutputStream2 stream)
			throws IOException
	{
		stream.writeShort((short)0xffff);
		stream.writeShort((short)listDefinitions.size());
		stream.writeShort((short)0);
		for(int i=0;i<listDefinitions.size();i++)
			stream.writeShort((short)0);
		// For example, 3 definitions give (3+3)*2 = 12 bytes: 0xffff, the count, a zero and one
		// zero short per definition.
		return (listDefinitions.size()+3)*2;
	}
	/**
	 * The returned size covers only the count and the 28-byte headers; the levels written
	 * afterward are not added to it.
	 */
	public int writeListDefinitions(OLEOutputStream2 stream)
			throws IOException
	{
		int i=0;
		int listCount=listDefinitions.size();
		stream.writeWord(listCount);
		int sizeWritten=2;
		for(i=0;i<listCount;i++)
		{
			sizeWritten+=((ListDefinition)listDefinitions.get(i)).write(stream);
		}
		for(i=0;i<listCount;i++)
		{
			((ListDefinition)listDefinitions.get(i)).writeLevels(stream);
		}
		return sizeWritten;
	}
	public int writeStyleLists(OLEOutputStream2 stream)
		throws IOException
	{
		int i=0;
		int listCount=listStyles.size();
		stream.writeInt(listCount); 
		int sizeWritten=4;
		for(i=0;i<listCount;i++)
		{
			sizeWritten+=listStyles.get(i).write(stream);
		}
		for(i=0;i<listCount;i++)
		{
			// One -1 int per style list is written between the headers and the overrides; the
			// reading constructor skips -1 bytes before each override.
			stream.writeInt(-1);
			sizeWritten+=4;
		}
		for(i=0;i<listCount;i++)
		{
			sizeWritten+=listStyles.get(i).writeLevels(stream);
		}
		return sizeWritten;
	}
	static class PendingOverride
	{
		int styleIndex;
		LvlProperties levelProperties;
		public PendingOverride(int styleIndex,LvlProperties levelProperties)
		{
			this.styleIndex=styleIndex;
			this.levelProperties=levelProperties;
		}
	}
}
