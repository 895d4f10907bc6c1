/*
 * Holds the table block read from a document stream, and also provides a shared empty instance.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;
import java.util.List;

public class BlockRegistry {

	@SuppressWarnings("unused")
	private TableBlock table;

	@SuppressWarnings("unused")
	private List<EmptyEntry> entries;

	private static final boolean DEBUG = false;

	public static final BlockRegistry INSTANCE = new BlockRegistry();

	private BlockRegistry() {
		// empty registry
	}

	public BlockRegistry(DocStreamReader stream, int fcPlcfOfficeArtContent)
			throws IOException {
		// Reads the table from wherever the stream is currently positioned.
		table = new TableBlock(stream);
	}

}
