package com.lanrobex.office.powerpoint;

import java.io.IOException;

public final class Attachment implements OleEntryNode 
{
	private static final Sector[] EMPTY_ENTRIES = new Sector[0];
	private static final ByteBlock[] EMPTY_NODES = new ByteBlock[0];
	
	/**
	 * Every block must be a RawEntry, or the cast fails with a ClassCastException.
	 */
	private static Sector[] toEntries(DirectoryBlock[] blocks) throws IOException
	{
		// copy them across...
		Sector[] entries = new Sector[blocks.length];
		for(int i = 0; i < entries.length; i++)
		{
			entries[i] = new Sector((RawEntry)blocks[i]);
		}
		return entries;
	}

	private static ByteBlock[] toNodes(DirectoryBlock[] blocks)
	{
		// The same array is returned, not a copy, so later changes made by the caller show
		// through.
		if(blocks instanceof ByteBlock[])
		{
			// if the array is already the right array type, just use it.
			return (ByteBlock[])blocks;
		}
		// copy them across...
		ByteBlock[] nodes = new ByteBlock[blocks.length];
		// Throws ArrayStoreException if any block is not a ByteBlock.
		System.arraycopy(blocks, 0, nodes, 0, blocks.length);
		return nodes;
	}

	private EntryTable entryTable;
	private NodeTable nodeTable;
	private AttachedRecord container;
	private final Context3 source;
	private int docSize;

	/**
	 * Construct a new attachment over the given blocks, using the given source.
	 * @param name the name of the new container.
	 * @param source the <code>Context3</code> over which the attachment resides.
	 * @param blocks the blocks over which the entry is spread.
	 * @param docSize the size of the document.
	 * @throws IOException
	 */
	public Attachment(String name, Context3 source, DirectoryBlock[] blocks, int docSize) throws IOException
	{
		this.docSize = docSize;
		this.source = source;

		this.container = new AttachedRecord(name, docSize);
		this.container.setAttachment(this);

		// the blocks go to the node table or to the entry table depending on the size
		if(DeviceContextRecord.isWithinLimit(docSize))
		{
			this.entryTable = new EntryTable(source, EMPTY_ENTRIES);
			this.nodeTable = new NodeTable(source, toNodes(blocks));
		}
		else
		{
			this.entryTable = new EntryTable(source, toEntries(blocks));
			this.nodeTable = new NodeTable(source, EMPTY_NODES);
		}
	}

	/**
	 * Construct a new attachment over the given blocks, using the default
	 * source.
	 * @param name the name of the new container.
	 * @param blocks the blocks over which the entry is spread.
	 * @param docSize the size of the document.
	 * @throws IOException
	 */
	public Attachment(String name, DirectoryBlock[] blocks, int docSize) throws IOException
	{
		this(name, StorageDefaults.shortCodeTable, blocks, docSize);
	}

	/**
	 * Valid indexes run from 0 to docSize. An index equal to docSize marks the end and yields
	 * null, and a larger index throws.
	 */
	BitRef lookup(int index)
	{
		BitRef bitRef;
		if(index >= this.docSize)
		{
			if(index > this.docSize)
				throw new RuntimeException("Request for Offset " + index + " doc size is " + this.docSize);

			bitRef = null;
		}
		else if(this.container.hasValidState())
		{
			bitRef = ByteBlock.bitAt(this.nodeTable.getBlocks(), index);
		}
		else
		{
			bitRef = Sector.locate(this.entryTable.getBlocks(), index);
		}
		return bitRef;
	}

	AttachedRecord getContainer()
	{
		return this.container;
	}
}
