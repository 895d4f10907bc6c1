/*
 * Draws a text shape by first drawing its geometry through ShapeGeometryDrawer and then laying out
 * its runs inside the shape's bounds. The constructor keeps the shape's run metrics and wraps its
 * text style in a ShapePropertyReader. setParent links that reader to the parent renderer's
 * reader, so lookups can fall back to the parent. Each draw builds a fresh TextLayout, offsets it
 * by inset extents read from the style, and limits its height.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.ShapePropertyReader;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.TextLayout;
import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.TextShape;
import com.lanrobex.office.powerpoint.TextMetrics3;
import com.lanrobex.office.powerpoint.IntRect;
import com.lanrobex.office.powerpoint.ElementKind;
import com.google.common.base.Preconditions;

public class TextRenderer extends ShapeGeometryDrawer {

	private ShapePropertyReader textModel;
	private TextMetrics3 textBody;

	public TextRenderer(TextMetrics2 presentation, AbstractSeries slideInfo, TextShape shape, ScaleProvider scale) {
		super(presentation, slideInfo, shape, scale);
		textBody = shape.getRunMetrics();
		textModel = new ShapePropertyReader(shape.getTextStyle());
	}

	@Override
	public void setParent(ShapeView parent) {
		super.setParent(parent);
		// The parent must be a TextRenderer; a null or other parent fails with
		// IllegalArgumentException.
		Preconditions.checkArgument(TextRenderer.class.isInstance(parent));
		TextRenderer parentText = (TextRenderer) parent;
		// Any earlier parent link is dropped before the new one is set, and onChanged then signals
		// that the style chain changed.
		textModel.resetParent();
		textModel.setParent(parentText.textModel);
		onChanged();
	}

	@Override
	public void reset() {
		super.reset();

	}

	@Override
	public void draw(Canvas graphics) {
		super.draw(graphics);
		drawText(graphics);
	}

	private void drawText(Canvas graphics) {
		TextLayout content = new TextLayout(textBody, getPresentation(),
				getSlideInfo().getProvider(), 0, ElementKind.Normal);
		IntRect bounds = getBounds();
		
		// Available height is the bounds height minus the extents of getValue1908 and
		// getValue1910; bounds of 500 with extents of 20 and 30 leave 450.
		int height = bounds.getHeight()
				- (int) getPresentation().getExtent(textModel.getValue1908())
				- (int) getPresentation().getExtent(textModel.getValue1910());

		content.setMaxHeight(height);
		// Text starts inside the bounds, shifted right by the extent of getValue1907 and down by
		// the same getValue1908 extent subtracted above.
		content.draw(bounds.getLeft()
				+ (int) getPresentation().getExtent(textModel.getValue1907()),
				bounds.getTop() + (int) getPresentation().getExtent(textModel.getValue1908()),
				graphics);
	}

}
