/*
 * Reads a handle and applies the object it names to the context; nothing happens when no object is
 * found for it.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;
import com.lanrobex.mfconverter.render.RenderObject;

import java.io.IOException;

/**
 * EMR_SELECTOBJECT: draws on with an object of the table, or with a stock object.
 */
public class SelectObjectRecord extends EmfRecord {
	private int handle;

	public SelectObjectRecord() {
		super(37);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		handle = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		// With the top bit set, the low 31 bits index the stock objects, so 0x80000007 asks for
		// GdiObjects.stock(7); otherwise the handle is looked up in the context's table.
		RenderObject object = (handle & 0x80000000) != 0 ? GdiObjects.stock(handle & 0x7fffffff) : rc.getObject(handle);
		if (object != null) {
			object.apply(rc);
		}
	}
}
