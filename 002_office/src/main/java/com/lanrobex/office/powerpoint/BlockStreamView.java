/*
 * Serves 64-byte mini blocks by cutting them out of the big blocks that hold the mini stream.
 * Those big blocks form a chain that starts at the root entry's start block. Each mini block's
 * next index is read from sections found through the shared DocumentReader and the block list.
 * Every buffer request walks that chain again from its first block, and getCount reports the
 * 64-byte block size to callers such as BlockChainReader.
 */
package com.lanrobex.office.powerpoint;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * The mini stream implementation of BlockStore, serving 64-byte blocks cut out
 * of the document's big blocks.
 * 
 */
public class BlockStreamView extends BlockStore {
	private CompoundDocument document;
	private BlockChain2 chain;
	private List blockList;
	private DocumentReader fatCache;
	private RootEntry header;

	protected BlockStreamView(CompoundDocument compoundDocument, RootEntry rootEntry,
			List blocks, DocumentReader reader) {
		this.document = compoundDocument;
		this.blockList = blocks;
		this.fatCache = reader;
		this.header = rootEntry;
		this.chain = new BlockChain2(compoundDocument,
				rootEntry.getStartBlock());
	}

	@Override
	protected ByteBuffer getBuffer(int offset) {
		// The mini block index becomes a byte offset, which is split into a big block number and
		// an offset within that block. For example, offset 10 with 512-byte sectors gives 640
		// bytes, so big block 1 at byte 128.
		int startSector = (offset * 64) / document.getSectorSize();
		int sectorOffset = (offset * 64) % document.getSectorSize();
		// The iterator starts again on every call, so reaching a later mini block costs one step
		// per big block before it.
		Iterator iterator = this.chain.iterator();
		for (int i = 0; i < startSector; i++) {
			iterator.next();
		}
		ByteBuffer buffer = (ByteBuffer) iterator.next();
		// A null buffer means the chain ended before reaching the wanted big block.
		if (buffer != null) {
			((Buffer) buffer).position(buffer.position() + sectorOffset);
			// The slice begins at the mini block's start, and the 64-byte limit keeps reads inside
			// that one mini block.
			ByteBuffer smallBlock = buffer.slice();

			((Buffer) smallBlock).limit(64);

			return smallBlock;
		} else {
			throw new IndexOutOfBoundsException("Big block " + startSector
					+ " outside stream");
		}
	}

	protected IndexedEntry fatEntry(int index) {
		return Section.lookup(index, fatCache, blockList);
	}

	@Override
	protected int getNextIndex(int index) {
		IndexedEntry indexedEntry = fatEntry(index);
		// The next mini block index is the value stored at the entry's position in the section
		// that Section.lookup returned.
		return indexedEntry.getSection().get(indexedEntry.getIndex());
	}

	@Override
	protected int getCount() {
		return 64;
	}

	@Override
	protected BlockChain getChain() {
		return new BlockChain(this, this.header.getStartIndex());
	}
}
