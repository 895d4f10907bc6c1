package com.lanrobex.mfconverter.emf.records;

import android.graphics.Matrix;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_MODIFYWORLDTRANSFORM: resets the world transform, or combines it with another.
 */
public class ModifyWorldTransformRecord extends EmfRecord {
	private Matrix matrix;
	private int mode;

	public ModifyWorldTransformRecord() {
		super(36);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		matrix = reader.readMatrix();
		mode = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		Matrix current = rc.getTransform() == null ? new Matrix() : new Matrix(rc.getTransform());
		switch (mode) {
		case 1: // MWT_IDENTITY
			current.reset();
			break;
		case 2: // MWT_LEFTMULTIPLY: the new transform applies first
			current.preConcat(matrix);
			break;
		case 3: // MWT_RIGHTMULTIPLY: the new transform applies last
			current.postConcat(matrix);
			break;
		case 4: // MWT_SET
			current.set(matrix);
			break;
		default:
			return;
		}
		rc.setTransform(current);
	}
}
