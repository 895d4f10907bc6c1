/*
 * Stream leaf of the entry tree, wrapping a GroupShapeNode and reading its bytes on demand through
 * the parent storage.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.InputStream;

public class StreamEntry extends DirectoryEntry2 {

	private byte[] data = new byte[0];
	private int position = 0;
	private GroupShapeNode streamNode;
	
	public StreamEntry(GroupShapeNode stream, DirectoryEntry2 parent) {
		super();
		this.parent = parent;
		streamNode = stream;
		name = stream.getName();
	}

	/**
	 * Sizes the buffer from the node, needs the parent to be a StorageEntry, and closes the stream
	 * in finally even if read throws.
	 */
	public byte[] readBytes() throws IOException {
		data = new byte[streamNode.getSize()];
		InputStream in = ((StorageEntry)parent).getStorageNode().createDocumentInputStream(streamNode);
		try {
			in.read(data);
		} finally {
			in.close();
		}
		return data;
	}
	
	public boolean isStorage() {
		return false;
	}

	public boolean isStream() {
		return true;
	}
	
	public void release() {
		position = 0;
		data = null;
		streamNode = null;
		super.release();
	}

}
