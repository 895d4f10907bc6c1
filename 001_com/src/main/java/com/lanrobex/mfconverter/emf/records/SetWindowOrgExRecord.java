/*
 * Reads the logical point that maps to the viewport origin, stores it, and rebuilds the mapping so
 * that later coordinates are offset from it.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETWINDOWORGEX: the logical point that the window starts at.
 */
public class SetWindowOrgExRecord extends EmfRecord {
	private Point origin;

	public SetWindowOrgExRecord() {
		super(10);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		origin = reader.readPoint(false);
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setWindowOrigin(origin);
		// Runs after the setter so that the rebuilt mapping sees the new origin.
		rc.recomputeMapping();
	}
}
