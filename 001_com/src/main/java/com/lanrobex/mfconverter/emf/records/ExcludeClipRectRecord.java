package com.lanrobex.mfconverter.emf.records;

import android.graphics.Rect;
import android.graphics.Region;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_EXCLUDECLIPRECT: takes a rectangle out of the clipping region.
 */
public class ExcludeClipRectRecord extends EmfRecord {
	private Rect rect;

	public ExcludeClipRectRecord() {
		super(29);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		rect = reader.readIntRect();
	}

	@Override
	public void apply(RenderContext rc) {
		// DIFFERENCE only narrows the canvas clip: later drawing inside rect is cut away. Nothing
		// in this record restores the excluded area.
		rc.getCanvas().clipRect(rect, Region.Op.DIFFERENCE);
	}
}
