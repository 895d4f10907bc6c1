package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Region;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SELECTCLIPPATH: combines the recorded path with the clipping region, then drops the path.
 */
public class SelectClipPathRecord extends EmfRecord {
	private int mode;

	public SelectClipPathRecord() {
		super(67);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		mode = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		Path path = rc.getPathAccumulator();
		if (path == null) {
			return;
		}
		if (mode == 4) { // RGN_DIFF
			rc.getCanvas().clipPath(path, Region.Op.DIFFERENCE);
		} else {
			if (mode != 1) { // RGN_AND narrows; RGN_COPY and the others start from the whole picture
				rc.resetClip();
			}
			rc.getCanvas().clipPath(path);
		}
		rc.setPathAccumulator(null);
	}
}
