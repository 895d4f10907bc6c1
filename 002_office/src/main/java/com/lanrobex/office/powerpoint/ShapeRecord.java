/*
 * Reads a shape's type and bounds from a record, then draws the shape through a BitmapRenderer at
 * the drawing context's origin and scale.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ShapeRecord extends RecordAtom {

	private int height, width, left, top, shapeType;

	public ShapeRecord() {
		super(0x061D);
	}

	@Override
	public void applyTo(DrawingContext context) {

		BitmapRenderer br = new BitmapRenderer();

		// Converts the numeric type that readRecord stored, so applyTo only draws the intended
		// shape after readRecord has run.
		ShapeType type = ShapeType.fromId(shapeType);
		
		br.render(null, 
				  context.getOriginX(),
				  context.getOriginY(),
				  context.getScale(), 0, 0, 0, 0,
				  left, top, width, height, type);
	}

	/**
	 * Fields are read in the order type, height, width, top, left, so height precedes width in the
	 * stream. The reader must be a ScalingStreamReader or the casts throw ClassCastException. For
	 * left 10, top 20, width 30 and height 40, the registered corners are (10, 20) and (40, 60).
	 */
	@Override
	public void readRecord(StreamReader v, int i) throws IOException {
		shapeType = v.readShapeType();
		height = v.readIntE();
		width = v.readIntE();
		top = v.readIntE();
		left = v.readIntE();

		// register both corners of the shape's bounds with the reader
		((ScalingStreamReader) v).scaledPoint(left, top);
		((ScalingStreamReader) v).scaledPoint(left+width, top+height);

	}

}
