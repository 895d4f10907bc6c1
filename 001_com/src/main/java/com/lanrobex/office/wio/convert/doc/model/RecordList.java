/*
 * Pairs each index of the inherited position table with one typed entry, leaving each entry's byte
 * format to subclasses. The reading constructor lets the superclass parse its part first and then
 * calls readEntry getMaxIndex() times on the same reader. write mirrors that order and returns the
 * summed byte count.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

public abstract class RecordList<T> extends PositionTable
{
	
	public RecordList()
	{
		items = new ArrayList<T>();
	}

	public RecordList(CompoundStreamReader data, int lcb)
			throws IOException
	{
		super(data, lcb);

		int maxIndex = getMaxIndex();
		items = new ArrayList<T>();
		
		for (int i = 0; i < maxIndex; i++)
		{
			items.add(readEntry(data));
		}
	}
	

	protected ArrayList<T> items;

	@Override
	public int write(OLEOutputStream2 writer) throws IOException
	{
		int totalSize = super.write(writer);
		

		for (int i = 0; i < getMaxIndex(); i++)
		{
			totalSize += writeEntry(writer, items.get(i));
		}
		
		return totalSize;
	}
	abstract protected int writeEntry(OLEOutputStream2 writer, T entry) throws IOException ;
	
	abstract protected T readEntry(CompoundStreamReader reader) throws IOException;
	
	public void add(T n)
	{
		items.add(n);
	}
	
	public T get(int idx)
	{
		return items.get(idx);
	}
	
	public void set(int idx, T value)
	{
		Assert.assertTrue(idx < items.size());
		items.set(idx, value);
	}

	/**
	 * Matches code against the inherited values list and returns the entry at the same index, or
	 * null if nothing matches; the loop stops at the shorter list.
	 */
	public T findByKey(int code)
	{
		int maxIndex = Math.min(values.size(), items.size());
		
		for (int i = 0; i < maxIndex; i++)
		{
			if (values.get(i) == code)
			{
				return items.get(i);
			}
		}

		return null;
	}
}
