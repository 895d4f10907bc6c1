/*
 * Reads a matrix and makes it the context's world transform, replacing whatever was set before,
 * where ModifyWorldTransformRecord combines with it instead.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Matrix;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETWORLDTRANSFORM: the transform from world to page space.
 */
public class SetWorldTransformRecord extends EmfRecord {
	private Matrix matrix;

	public SetWorldTransformRecord() {
		super(35);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		matrix = reader.readMatrix();
		reader.applyMatrix(matrix);
	}

	@Override
	public void apply(RenderContext rc) {
		// A copy is handed over, so changes the context makes to its transform never reach the
		// matrix this record holds.
		rc.setTransform(new Matrix(matrix));
	}
}
