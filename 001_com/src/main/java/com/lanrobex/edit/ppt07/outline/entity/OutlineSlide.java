/*
 * Draws one slide of the outline: its 1-based number to the left of the current X, then its shapes
 * stacked downward with a 12 px gap after each, then a stroked border around all of it. The shape
 * list is set from outside and may be null. getLastShape, getFirstShape and getShape return null
 * in that case, while getOutlineShape indexes the list directly.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlinePage;

import java.util.ArrayList;

public class OutlineSlide extends OutlineDrawable {
	private int slideIndex;
	private ArrayList<OutlineShape> outlineShapes;
	Rect slideBounds;
	/**
	 * Width handed to every shape on each draw.
	 */
	int maxWidth;

	public OutlineSlide(int index) {
		slideIndex = index;
	}
	
	public int getSlideIndex(){
		return slideIndex;
	}

	public ArrayList<OutlineShape> getCurrentOutlineShapes() {
		return this.outlineShapes;
	}

	public OutlineShape getLastShape() {
		return outlineShapes != null && outlineShapes.size() > 0 ? outlineShapes
				.get(outlineShapes.size() - 1) : null;
	}

	public OutlineShape getFirstShape() {
		return outlineShapes != null && outlineShapes.size() > 0 ? outlineShapes
				.get(0) : null;
	}

	public OutlineShape getShape(int shapeIndex) {
		return outlineShapes != null && outlineShapes.size() > shapeIndex ? outlineShapes
				.get(shapeIndex) : null;
	}

	@Override
	public void setMaxWidth(int width) {
		this.maxWidth = width;
	}

	public void setOutlineShapes(ArrayList<OutlineShape> outlineShapes) {
		this.outlineShapes = outlineShapes;
	}

	public OutlineShape getOutlineShape(int ooid){
		return this.outlineShapes.get(ooid);
	}

	@Override
	public Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage page) {
		slideBounds = new Rect();
		// draw slide border
		final int left = pptCanvas.getCurrentX();
		final int top = pptCanvas.getCurrentY();
		Paint p = new Paint();
		p.setTextSize(OutlineRun.DEFAULT_OUTLINE_FONTSIZE);
		// Example: slideIndex 0 gives "1 ", and subtracting its measured width makes the text end
		// exactly at the current X.
		String text = slideIndex + 1 + " ";
		Canvas canvas = pptCanvas.getCanvas();
		// draw the slide number on slide border
		canvas
				.drawText(text, left - p.measureText(text), top
						+ OutlineRun.DEFAULT_OUTLINE_FONTSIZE, p);
		slideBounds.left = pptCanvas.getCurrentX();
		slideBounds.top = top;

		slideBounds.right = slideBounds.left + page.getPaintableWidth();
		// Exceptions from drawing shapes are logged and not rethrown; the bottom edge and border
		// then follow from the Y reached so far.
		try {
			if (this.outlineShapes != null && outlineShapes.size() > 0) {
				for (OutlineShape shape : outlineShapes) {
					shape.setMaxWidth(maxWidth);
					shape.drawOutline(pptCanvas, page);
					// add y changes
					pptCanvas.addCurrentY(12);
				}
			}
		} catch (Exception e) {
			Log.e("", "", e);
		}
		// The border bottom is the Y reached after the last shape and its 12 px gap.
		slideBounds.bottom = pptCanvas.getCurrentY() ;
		p.setStyle(Paint.Style.STROKE);
		canvas.drawRect(slideBounds, p);
		return slideBounds;
	}
	
	/**
	 * Null until the first drawOutline; each draw replaces it with a new rectangle.
	 */
	public Rect getSlideBound(){
		return this.slideBounds;
	}

}
