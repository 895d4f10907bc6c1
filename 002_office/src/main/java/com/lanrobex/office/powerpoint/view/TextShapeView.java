/*
 * Draws a text shape. The constructor sets up a property reader over the shape's text style and a
 * style chain. For shapes with a record, that chain's parent is the slide info's name, value or
 * label text for title, body and other placeholders. Layout into a TextRope waits for the first
 * draw after construction, reset or re-parenting. draw then works out the text origin from the
 * bounds and insets, allowing for a horizontal flip and, when enabled, the first paragraph's space
 * before, and hands the layout to a body renderer.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.IntRect;
import com.lanrobex.office.powerpoint.LayoutBuilder;
import com.lanrobex.office.powerpoint.Paragraph2;
import com.lanrobex.office.powerpoint.PlaceholderType;
import com.lanrobex.office.powerpoint.ShapePropertyReader;
import com.lanrobex.office.powerpoint.StyleHierarchy;
import com.lanrobex.office.powerpoint.TextBodyRenderer;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.TextRope;
import com.lanrobex.office.powerpoint.TextShape;
import com.lanrobex.office.powerpoint.TextSource;
import com.google.common.base.Preconditions;

public class TextShapeView extends ShapeGeometryDrawer {
	private ShapePropertyReader textBody;
	private StyleHierarchy textStyle;
	private boolean needsLayout;
	TextRope layout = null;

	public TextShapeView(TextMetrics2 presentation, AbstractSeries info,
			TextShape owner, ScaleProvider ss) {
		super(presentation, info, owner, ss);
		this.textBody = new ShapePropertyReader(owner.getTextStyle());
		this.textStyle = new StyleHierarchy(owner.getParagraphStyle());
		// Shapes without a record keep a style chain with no parent here.
		if (owner.hasRecord()) {
			if (owner.getShapeTree().getPlaceholderType() == PlaceholderType.Title) {
				this.textStyle.setParent(new StyleHierarchy(info.getNameText()));
			} else if (owner.getShapeTree().getPlaceholderType() == PlaceholderType.Body) {
				this.textStyle.setParent(new StyleHierarchy(info.getValueText()));
			} else {
				this.textStyle.setParent(new StyleHierarchy(info
						.getLabelText()));
			}
		}

		this.needsLayout = true;
	}

	@Override
	public void setParent(ShapeView parent) {
		super.setParent(parent);
		// The parent must itself be a text view, because both the reader and the style chain are
		// re-linked to the parent's.
		Preconditions.checkArgument(TextShapeView.class.isInstance(parent));
		TextShapeView owner = (TextShapeView) parent;
		// The old parent link is dropped before the new one is set.
		this.textBody.resetParent();
		this.textBody.setParent(owner.textBody);
		this.textStyle.setParent(owner.textStyle);
		this.needsLayout = true;
		onChanged();
	}

	@Override
	public void reset() {
		super.reset();
		this.needsLayout = true;
	}

	private void resetState() {
		this.needsLayout = false;
		this.layout = new TextRope();

		TextMetrics2 measurer = super.getPresentation();

		LayoutBuilder tlb = new LayoutBuilder(super.getPresentation(), (TextSource) super.getShape());
		// With flag 1906 set, the wrap width is the bounds width minus the two converted insets: a
		// width of 500 with insets of 10 and 20 gives 470. Otherwise the width is
		// Integer.MAX_VALUE, an effectively unlimited width.
		if (this.textBody.isFlag1906()) {
			tlb.setWidth((int) (super.getBounds().getWidth()
					- measurer.getExtent(textBody.getValue1907()) - measurer.getExtent(textBody.getValue1909())));
			tlb.build(layout, super.getSlideInfo().getProvider(), this.textStyle);

		} else {
			tlb.setWidth(Integer.MAX_VALUE);
			tlb.build(layout, super.getSlideInfo().getProvider(), this.textStyle);
		}
	}

	private void drawText(Canvas canvas) {
		int x, y;
		boolean flipped = super.transform.isFlipH();
		IntRect boundingBox = getBounds();
		// Example: view width 400, bounds left 50, bounds width 300, left inset 10 gives x = 10 +
		// (400 - 350) = 60. The canvas is then mirrored about the view's centre.
		if (flipped) {
			float leftInset = super.getPresentation().getExtent(
					this.textBody.getValue1907());
			float topInset = super.getPresentation().getExtent(
					this.textBody.getValue1908());
			// mirrored position, the canvas is flipped back below
			x = (int) (leftInset
					+ (super.getWidth() - (boundingBox.getLeft() + boundingBox
							.getWidth())));
			y = (int) (boundingBox.getTop() + topInset);
		} else {
			float x1 = super.getPresentation().getExtent(
					this.textBody.getValue1907());
			float y1 = super.getPresentation().getExtent(
					this.textBody.getValue1908());

			x = (int) (x1 + boundingBox.getLeft());
			y = (int) (boundingBox.getTop() + y1);
		}

		// Flag 1902 turns on the paragraph-spacing adjustment to the start position.
		if (this.textBody.isFlag1902()) {
			Paragraph2 paragraph = new Paragraph2(this.textStyle);
			paragraph.load((TextSource) super.getShape(), 0);
			// The first paragraph's space before (entry 213): when it is a height rather than a
			// share of the line (type 1), the start moves up by it.
			int type = paragraph.getSpaceBeforeType();
			int height = paragraph.getSpaceBeforeValue();
			if (type != 1) {
				y -= super.getPresentation().getWidth(height);
			}

			paragraph.load((TextSource) super.getShape(),
					((TextShape) super.getShape()).getTextLength() - 1);
			paragraph.getSpaceAfterType();
			paragraph.getSpaceAfterValue();
		}

		TextBodyRenderer trb = new TextBodyRenderer(super.getBounds(),
				super.getPresentation(), this.layout, (TextSource) super.getShape(),
				super.getSlideInfo().getProvider(), this.textStyle);
		// The finally block keeps save and restore balanced even if rendering throws.
		try {
			canvas.save();
			if (flipped) {
				canvas.scale(-1, 1, super.getWidth() / 2f, 0);
			}
			trb.render(x, y, 0, canvas);
		} finally {
			canvas.restore();
		}

	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// The layout is rebuilt lazily here because drawText needs it.
		if (this.needsLayout) {
			resetState();
		}

		drawText(canvas);
	}
}
