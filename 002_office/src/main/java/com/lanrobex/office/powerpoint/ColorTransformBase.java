/*
 * Base for records whose body is a single matrix, which readRecord fills and applyTransform pushes
 * onto a drawing context.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Matrix;

import java.io.IOException;

public abstract class ColorTransformBase extends RecordAtom {
	
	protected Matrix transform;

	public ColorTransformBase(int type) {
		super(type);
	}

	@Override
	public void readRecord(StreamReader stream, int length)
			throws IOException {
		transform = stream.readMatrix();		
	}
	
	protected void applyTransform(DrawingContext context) {
		// When the context has no transform, the canvas state is saved first and the matrix is
		// pre-concatenated onto the canvas matrix. Otherwise the context's transform is replaced.
		if (context.getTransform() == null) {
			context.save();
			Matrix matrix = context.getCanvas().getMatrix();
			matrix.preConcat(transform);
			context.getCanvas().setMatrix(matrix);
		}
		else {
			context.setTransform(transform);
		}
	}
}
