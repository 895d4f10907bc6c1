/*
 * Marks the end of the record stream through EndOfFileRecord. Parse skips the whole remaining
 * length, palette entries included, and the class defines no apply of its own.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.EndOfFileRecord;

import java.io.IOException;

/**
 * EMR_EOF: the last record; its palette entries are skipped.
 */
public class EofRecord extends EmfRecord implements EndOfFileRecord {
	public EofRecord() {
		super(14);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.skip(length);
	}
}
