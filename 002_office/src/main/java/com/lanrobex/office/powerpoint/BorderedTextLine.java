/*
 * Lays out one child line and adds a horizontal bar above or below it. The bar is as thick as the
 * line style's width. The constructor reads the bar side from the position, adds the child, then
 * lays out. layout sizes the box around the child, place offsets the child past a top bar, and
 * draw paints the child and then the bar. When the side is neither top nor bottom, no bar is
 * drawn, ascent and descent are not set in layout, and place leaves the child's offsets unchanged.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;

public class BorderedTextLine extends LineLayout {

	private Position shapeRef;
	private VerticalAlign borderSide;

	public BorderedTextLine(Position position, TextMetrics2 metrics, ThemeColorProvider provider, int childDistance, ElementKind callerElement) {
		super(metrics, provider, childDistance, callerElement);

		shapeRef = position;
		// With no owner, borderSide stays null.
		if (position.getOwner() != null) {
			borderSide = (VerticalAlign) position.getPosition().getValue();
		}
		// The child must exist before performLayout, because layout reads getChild(0).
		setupLine();
		performLayout();
	}
	
	@Override
	public void draw(float originX, float originY, Canvas canvas) {
		if (shapeRef.getOwner() != null && shapeRef.getOwner().getStyle() != null) {
			prepareDraw(shapeRef.getOwner().getStyle(), colorProvider, childDistance, callerElement);
		}
		// draw the only child at its offset, then the bar
		LineLayout line = getChild(0);
		line.draw(originX + line.offsetX, originY + line.offsetY, canvas);
		if (VerticalAlign.top == borderSide) {
			// bar above the content
			canvas.drawLine(originX, originY + lineStyle.getLineWidth() / 2.0F,
					originX + width, originY + lineStyle.getLineWidth() / 2.0F, linePaint);
		} else if (VerticalAlign.bot == borderSide) {
			canvas.drawLine(originX, originY + height - lineStyle.getLineWidth() / 2.0F,
					originX + width, originY + height - lineStyle.getLineWidth() / 2.0F, linePaint);			
		}
	}
	
	@Override
	public void layout() {
		if (shapeRef.getOwner() != null && shapeRef.getOwner().getStyle() != null) {
			prepareLayout(shapeRef.getOwner().getStyle(), colorProvider, childDistance, callerElement);
		}
		LineLayout line = getChild(0);
		line.performLayout();
		
		width = line.getWidth();
		// For example, a child 20 high with a line width of 2 gives a height of 22.
		height = line.getHeight() + lineStyle.getLineWidth();
		
		if (VerticalAlign.top == borderSide) {
			// A top bar adds only to the ascent: with a child descent of 5, the ascent is 22 - 5 =
			// 17.
			descent = line.getDescent();
			ascent = height - descent;
		} else if (VerticalAlign.bot == borderSide) {
			ascent = line.getAscent();
			descent = height - ascent;
		}
	}
	
	
	@Override
	public void place() {
		if (shapeRef.getOwner() != null && shapeRef.getOwner().getStyle() != null) {
			prepareLayout(shapeRef.getOwner().getStyle(), colorProvider, childDistance, callerElement);
		}
		LineLayout line = getChild(0);
		if (VerticalAlign.top == borderSide) {
			line.setOffsetX(offsetX);
			// Shifts the child below the bar so that they do not overlap.
			line.setOffsetY(offsetY + lineStyle.getLineWidth());
		} else if (VerticalAlign.bot == borderSide) {
			line.setOffsetX(offsetX);
			line.setOffsetY(offsetY);
		}
	}
	
	public void setupLine() {
		if (shapeRef.getBase() != null && shapeRef.getBase().getContent() != null) {
			LineLayout line;
			line = new BorderSegment(
					shapeRef.getBase().getContent(),
					metrics, colorProvider, childDistance, callerElement);
			addChild(line);
		} 
	}

}
