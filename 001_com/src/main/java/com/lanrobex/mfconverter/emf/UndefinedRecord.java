/*
 * Placeholder record for ids with no parser: it draws nothing, and its text names the id through
 * RecordIdEnum.
 */
package com.lanrobex.mfconverter.emf;

import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.EmptyRecord;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

public class UndefinedRecord extends EmfRecord implements EmptyRecord {

	public UndefinedRecord() {
		this(-1);
	}
	
	public UndefinedRecord(int type) {
		super(type);
	}
	
	@Override
	public void apply(RenderContext rc) {
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// Skipping the whole body leaves the reader at the record's end.
		reader.skip(length);
	}

	@Override
	public String toString() {
		return "Undefined! " + RecordIdEnum.fromId(getHandle()).name();
	}
}
