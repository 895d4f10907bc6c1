/*
 * Reads a header, then the blocks it counts, one after another through Block.readBlock.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public class BlockArray extends BaseBlock {

	public final Block[] blocks;

	public BlockArray(DocStreamReader stream) throws IOException {
		super(stream);

		// the header's instance field holds the number of blocks
		int length = header.instance;

		// The count is masked to 12 bits, so 0 to 4095 slots; 0 leaves an empty array.
		blocks = new Block[length];

		for (int i = 0; i < length; i++) {
			blocks[i] = Block.readBlock(stream);
		}
	}
}
