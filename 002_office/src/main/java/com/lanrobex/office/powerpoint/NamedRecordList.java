package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A record holding a list of other records whose names must be unique.
 */
public class NamedRecordList extends DeviceContextRecord implements TimingElement
{

	private List entries = new ArrayList();

	/** all the different names found within the device context record list */
	private Set names=new HashSet();

	/**
	 * Creates an empty list with the given name and zero state bits.
	 */
	public NamedRecordList(final String name)
	{
		super();
		setName(name);
		setStateBits(0);
		setFlagsA((byte) 0x01);
		setOffsetY(0);
		setFlagsB((byte) 0x01);
	}

	protected NamedRecordList(final int type, final byte[] header, final int position)
	{
		super(type, header, position);
	}

	@Override
    public boolean isValid()
	{
		return true;
	}

	/**
	 * Iterates the live list in insertion order.
	 */
	public Iterator iterator()
	{
		return entries.iterator();
	}

	/**
	 * A name already held is rejected with IOException before anything changes, so names always
	 * matches the names of the stored entries.
	 */
	public void addRecord(final DeviceContextRecord record) throws IOException
	{
		String name = record.getName();
		if (names.contains(name))
			throw new IOException("Duplicate name \""+name+"\"");
		names.add(name);
		entries.add(record);
	}
}
