package com.lanrobex.edit.ppt03.rendering.ui;

import android.graphics.Canvas;
import android.util.Log;

import com.lanrobex.edit.ppt03.rendering.entity.RenderPresentation;
import com.lanrobex.edit.ppt03.rendering.entity.element.RenderSlide;

/**
 * This is an wraper of original canvas.
 * 
 */

public class PPTCanvas {

	/** The canvas. */
	private Canvas canvas;

	/**
	 * Instantiates a new pPT canvas.
	 * 
	 * @param canvas
	 *            the canvas
	 */
	public PPTCanvas(Canvas canvas) {
		this.canvas = canvas;
	}
	
	int currentX;
	int currentY;
	
	public void setCurrentX(int x) {
		this.currentX = x;
	}
	
	public void setCurrentY(int y) {
		this.currentY = y;
	}

	/**
	 * Draw overall view of the presentation.
	 * 
	 * @param presentation
	 *            the presentation
	 * @param isThumbnail
	 */
	public boolean drawPresentation(RenderPresentation presentation, boolean isThumbnail) {
		// Any Exception or OutOfMemoryError raised while drawing is logged and reported as false.
		try {
			RenderSlide slide = null;
				slide = presentation.getCurrentSlide();
			
			if (slide != null) {
				// The slide gets the presentation's width and height before it is drawn.
				slide.setDimension(presentation.getWidth(), presentation.getHeight());
				// The presentation's monitor is held for the whole slide draw.
				synchronized (presentation) {
					this.drawSlide(slide);
					return true;
				}
			}
		} catch (Exception e) {
			Log.e("", "", e);
		} catch (OutOfMemoryError e) {
			Log.e("", "", e);
		}
		return false;
	}

	
	
	/**
	 * Draw slide.
	 * 
	 * @param slide
	 *            the slide
	 */
	private void drawSlide(RenderSlide slide) {
		if (slide != null) {
			// The slide is drawn at the origin. Any placement comes from the canvas matrix.
			slide.draw(0,0,this.canvas);
		}
	}

}
