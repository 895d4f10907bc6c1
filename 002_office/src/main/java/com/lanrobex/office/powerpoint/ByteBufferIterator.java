/*
 * Walks a chain of blocks in the owner's block store and yields one ByteBuffer per block. The
 * offset starts at the given value. Each step claims that block on the chain, reads it, then
 * follows getNextBlock until it reaches the end marker -2.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;

public class ByteBufferIterator implements Iterator
{
	final BlockChain2 owner;
	// -2 marks the end of the chain
	private int nextOffset;

	private BlockChain stream;

	public Object next()
	{
		return this.nextBuffer();
	}
	
	protected ByteBufferIterator(BlockChain2 owner, int startOffset)
	{
		this.owner = owner;
		this.nextOffset = startOffset;
		try
		{
			// The chain is fetched once, and an IOException is rethrown unchecked.
			this.stream = owner.blockStore.getBlockChain();
		}
		catch(IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public boolean hasNext()
	{
		return nextOffset != -2;
	}

	public ByteBuffer nextBuffer()
	{
		if(nextOffset == -2)
			throw new IndexOutOfBoundsException("Can't read past the end of the stream");
		
		try
		{
			// The block is claimed before it is read. The offset only advances after both steps
			// succeed, so a failed claim or read leaves the iterator on the same block.
			this.stream.claimBlock(nextOffset);
            ByteBuffer buffer = owner.blockStore.getBlockAt(nextOffset);
            nextOffset = owner.blockStore.getNextBlock(nextOffset);
            return buffer;
		}
		catch(IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
