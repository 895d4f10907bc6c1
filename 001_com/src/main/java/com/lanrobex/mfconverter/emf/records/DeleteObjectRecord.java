/*
 * Frees a handle by storing null under it in the context's object table, so a later create record
 * can reuse that slot.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_DELETEOBJECT: frees a slot of the object table.
 */
public class DeleteObjectRecord extends EmfRecord {
	private int value;

	public DeleteObjectRecord() {
		super(40);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// The only parameter is the handle to free.
		value = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		rc.putObject(value, null);
	}
}
