package com.lanrobex.office.powerpoint;

import java.util.Collections;
import java.util.Iterator;

/**
 * Iterates the blocks of a stored entry, reading from the mini stream when the
 * entry is smaller than 4096 bytes and from the document otherwise.
 */
public final class BlockChainReader {
	private BlockChain2 chain;
	private int blockCount;
	private AttachedRecord storage;
	private CompoundDocument document;

	/**
	 * @param storage
	 *            the entry whose blocks are read
	 * @param document
	 *            the CompoundDocument holding the blocks
	 */
	public BlockChainReader(AttachedRecord storage, CompoundDocument document) {
		this.storage = storage;
		this.document = document;
		// Entries under 4096 bytes are read from the 64-byte mini stream; an entry of exactly 4096
		// bytes or more is read from the document's full sectors.
		if (storage.getSize() < 4096) {
			this.chain = new BlockChain2(document.getMiniStream(),
					storage.getStartBlock());
			this.blockCount = document.getMiniStream().getCount();
		} else {
			this.chain = new BlockChain2(document, storage.getStartBlock());
			this.blockCount = document.getCount();
		}
	}

	/**
	 * A zero-size entry yields an empty iterator without walking the chain, so its start block is
	 * never followed.
	 */
	Iterator iterator2() {
		return ((this.size() > 0) ? this.chain.iterator() : Collections
				.emptyList().iterator());
	}

	public int size() {
		return storage.getSize();
	}
}
