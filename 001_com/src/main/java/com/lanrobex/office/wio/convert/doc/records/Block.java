/*
 * Abstract record type with a factory that reads the next block from a stream and picks the
 * concrete class by the header's type field.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public abstract class Block extends BaseBlock {
	public static Block readBlock(DocStreamReader stream) throws IOException {
		int start = (int) stream.getLength();
		byte[] headerbuf = new byte[8];
		stream.readFully(headerbuf);
		BlockHeader header = new BlockHeader(headerbuf);
		Block newBlock;
		if (header.getType() == 61447) {
			// rewind so the block reads its own header
			stream.seek(IOLEDataStream.SeekType.begin, start);
			newBlock = new EntryBlock(stream);
		} else {
			// Other types go to GenericBlock with the stream left just past the 8-byte header.
			newBlock = GenericBlock.readGeneric(stream);
		}
		return newBlock;
	}

	protected Block(DocStreamReader stream) throws IOException {
		super(stream);
	}

}
