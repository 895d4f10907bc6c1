/*
 * Closes the current figure of the path being collected, joining its last point to its first.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_CLOSEFIGURE: closes the figure of the path being recorded.
 */
public class CloseFigureRecord extends EmfRecord {
	public CloseFigureRecord() {
		super(61);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// no parameters
	}

	@Override
	public void apply(RenderContext rc) {
		// Before any BeginPath, or after FillPath has dropped the path, the accumulator is null
		// and the record does nothing.
		if (rc.getPathAccumulator() != null) {
			rc.getPathAccumulator().close();
		}
	}
}
