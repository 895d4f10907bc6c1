package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.EmptyRecord;

import java.io.IOException;

/**
 * EMR_GDICOMMENT: private data of the program that wrote the file; it draws nothing.
 */
public class GdiCommentRecord extends EmfRecord implements EmptyRecord {
	public GdiCommentRecord() {
		super(70);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.skip(length);
	}
}
