/*
 * Represents a storage node whose directory entries are handed to RecordTree, either none or those
 * parsed from a chain of directory blocks; both constructors keep the reader's context and start
 * with no children.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

/**
 * An OLE storage (a directory).
 */
public final class OleStorageEntry extends RecordTree implements OleEntryNode {
	private Context3 stream;
	private OleEntryNode[] children;

	public OleStorageEntry(DocumentReader io) {
		super(io);
		this.stream = io.getContext();
		this.children = null;
	}

	/**
	 * Reads the blocks from startBlock over the reader's data, passing -1, and parses them into
	 * entries in block order.
	 */
	public OleStorageEntry(DocumentReader io, OleEntryRef startBlock)
			throws IOException {
		super(io, DirectoryEntryParser.readEntries(startBlock.read(
				io.getData(), -1)));
		this.stream = io.getContext();
		this.children = null;
	}
}
