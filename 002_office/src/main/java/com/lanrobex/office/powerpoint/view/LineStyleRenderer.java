/*
 * Draws a picture shape through ShapeGeometryDrawer and then paints its fill from the shape's
 * shadow object. computeTransform wraps that shadow in a ValueNode. applyFill reads it back and
 * passes it to a FillPainter along with the view's size and the slide's provider and context.
 * applyFill therefore needs computeTransform to have run first.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Paint;

import com.lanrobex.office.powerpoint.FillPainter;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.PictureShape;
import com.lanrobex.office.powerpoint.OuterShadow;

public class LineStyleRenderer extends ShapeGeometryDrawer {
	
	private ValueNode lineStyle2;
	
	public LineStyleRenderer(TextMetrics2 presentation, AbstractSeries slideInfo, PictureShape shape, ScaleProvider scale) {
		super(presentation, slideInfo, shape, scale);
		
	}
	
	@Override
	protected void computeTransform() {
		// Stored before delegating to the superclass; applyFill dereferences this field and fails
		// if it is still null.
		lineStyle2 = new ValueNode(((PictureShape)this.getShape()).getShadow());
		super.computeTransform();
	}

	@Override
	protected void applyFill(Paint paint) {
		// The superclass fill is applied first, then FillPainter paints over the same paint with
		// the shadow settings.
		super.applyFill(paint);
		OuterShadow fill = (OuterShadow) lineStyle2.getValue();
		
		FillPainter painter = new FillPainter();
		
		painter.applyFill(paint, fill, getSlideInfo().getProvider(), getWidth(), getHeight(), getSlideInfo().getContext(), getPresentation());
		
	}
	

}
