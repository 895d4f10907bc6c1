package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_STROKEANDFILLPATH: fills the recorded path with the brush, outlines it with the pen, then drops it.
 */
public class StrokeAndFillPathRecord extends EmfRecord {
	public StrokeAndFillPathRecord() {
		super(63);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.readIntRect(); // bounds
	}

	@Override
	public void apply(RenderContext rc) {
		Path path = rc.getPathAccumulator();
		if (path != null) {
			path.setFillType(rc.getFillType() == null ? Path.FillType.EVEN_ODD : rc.getFillType());
			rc.fillPathOrAccumulate(new Path(path), true);
			rc.strokePathOrAccumulate(path, true);
			rc.setPathAccumulator(null);
		}
	}
}
