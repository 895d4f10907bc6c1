/*
 * Wraps an Android Canvas and draws the presentation's current slide onto it at the origin, sized
 * to the presentation.
 */
package com.lanrobex.edit.ppt07.rendering.ui;

import android.graphics.Canvas;
import android.util.Log;

import com.lanrobex.edit.ppt07.rendering.entity.RenderPresentation;
import com.lanrobex.edit.ppt07.rendering.entity.element.RenderSlide;

public class PPTCanvas {

	int currentX;
	int currentY;
	private Canvas canvas;

	public PPTCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public void setCurrentX(int currentX) {
		this.currentX = currentX;
	}

	public void setCurrentY(int currentY) {
		this.currentY = currentY;
	}

	/**
	 * Returns true once the slide is drawn. Returns false when there is no current slide, or when
	 * drawing throws an exception or runs out of memory, which is logged. Drawing holds the
	 * presentation's lock.
	 */
	public boolean drawPresentation(RenderPresentation presentation,
			boolean debugging) {
		try {
			RenderSlide slide = presentation.getCurrentSlide();
			if (slide != null) {
				slide.setDimension(presentation.getWidth(),
						presentation.getHeight());
				synchronized (presentation) {
					drawSlide(slide);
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

	private void drawSlide(RenderSlide slide) {
		if (slide != null) {
			slide.draw(0, 0, canvas);
		}
	}
}
