/*
 * Reads a table record in order: its own header, then a PlcTable, then a BlockArray, each
 * continuing where the last one stopped.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public class TableBlock extends BaseBlock {

	public final PlcTable plc;

	public final BlockArray blocks;

	protected TableBlock(DocStreamReader stream) throws IOException {
		super(stream);

		plc = new PlcTable(stream);
		blocks = new BlockArray(stream);
	}

}
