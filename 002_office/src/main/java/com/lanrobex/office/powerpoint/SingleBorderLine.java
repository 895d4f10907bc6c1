/*
 * Lays out one child segment built from the script's child content and draws it through the
 * superclass. If the child or its content is null, no segment is added.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;

public class SingleBorderLine extends LineLayout {

	private Script lineRef;

	public SingleBorderLine(Script lline, TextMetrics2 metrics, ThemeColorProvider provider, int childDistance, ElementKind callerElement) {
		super(metrics, provider, childDistance, callerElement);

		lineRef = lline;
		
		// The child is added before performLayout so that it is there when the layout is measured.
		setupLine();
		performLayout();
	}

	@Override
	public void draw(float originX, float originY, Canvas canvas) {
		super.draw(originX, originY, canvas);
	}
	
	

	public void setupLine() {
		if (lineRef.getChild() != null && lineRef.getChild().getContent() != null) {
			LineLayout line;
			// When the child has argument properties, the segment uses a child distance of 1 and
			// ElementKind.Arg in place of the caller's values.
			if (lineRef.getChild().getArgProperties() != null) {
				line = new BorderSegment(
						lineRef.getChild().getContent(),
						metrics, colorProvider, 1, ElementKind.Arg);
			} else {
				line = new BorderSegment(
						lineRef.getChild().getContent(),
						metrics, colorProvider, childDistance, callerElement);
			}
			addChild(line);
		} 
	}
}
