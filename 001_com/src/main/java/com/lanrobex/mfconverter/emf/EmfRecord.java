/*
 * Base for parsed EMF records: each is built with its numeric type and fills itself from a reader
 * given the body length.
 */
package com.lanrobex.mfconverter.emf;

import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.GraphicsObject;

import java.io.IOException;

public abstract class EmfRecord extends GraphicsObject {


	/**
	 * Creates a new instance of EmfRecord
	 */
	protected EmfRecord(int type) {
		super(type);
	}

	@Override
	public String toString() {
		return getTypeName();
	}

	public abstract void parse(BinaryReader reader, int length) throws IOException;
}
