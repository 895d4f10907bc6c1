/*
 * Abstract block for headers whose type does not select EntryBlock; its constructor only reads the
 * common 8-byte header.
 */
package com.lanrobex.office.wio.convert.doc.records;

import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public abstract class GenericBlock extends Block {

	public static Block readGeneric(DocStreamReader stream) throws IOException {
		return null;
	}

	protected GenericBlock(DocStreamReader stream) throws IOException {
		super(stream);
	}

}
