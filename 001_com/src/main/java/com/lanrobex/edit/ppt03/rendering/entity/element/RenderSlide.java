/*
 * Draws a slide: a background that fills the slide rectangle, a black outline over it, then each
 * child element with the slide's offset added to the origin. Width, height and offsets are used
 * raw here, without the 43/100 scaling that the getters apply.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.lanrobex.global.picture.GlobalPicture;
import com.lanrobex.global.picture.PictureService;

import java.util.ArrayList;

public class RenderSlide extends DrawableElement {

	private int slideIndex;
	private ArrayList<DrawableElement> slideDrawables;
	/**
	 * A GlobalPicture, an Integer RGB color, or null for white; any other type leaves the
	 * background unfilled.
	 */
	private Object bgObject;

	public RenderSlide(DrawableElement parent, int slideIndex) {
		super(parent);
		this.slideIndex = slideIndex;
	}
	

	public int getSlideIndex() {
		return slideIndex;
	}


	public void setSlideIndex(int slideIndex) {
		this.slideIndex = slideIndex;
	}


	@Override
	public void draw(int startX, int startY, Canvas page) {
		Paint slidePaint = new Paint();
		slidePaint.setStyle(Style.STROKE);
		slidePaint.setColor(Color.BLACK);
		Rect dstRect = new Rect(startX, startY, startX + width, startY + height);	
		if(bgObject != null) {
			if(bgObject instanceof GlobalPicture) {
				Bitmap bmp = PictureService.getMyBitmap(((GlobalPicture)bgObject).getPicIndex());
				if(bmp != null) {
					page.drawBitmap(bmp, null, dstRect, slidePaint);
				}else{
					slidePaint.setStyle(Style.FILL);
					slidePaint.setColor(Color.WHITE);
					page.drawRect(dstRect, slidePaint);
				}
			} else if (bgObject instanceof Integer) {
				slidePaint.setStyle(Style.FILL);
				// OR-ing with 0xff000000 makes the color opaque: 0x336699 draws as 0xff336699.
				slidePaint.setColor(0xff000000 | ((Integer)bgObject).intValue());
				page.drawRect(dstRect, slidePaint);
			}
		}else{
			slidePaint.setStyle(Style.FILL);
			slidePaint.setColor(Color.WHITE);
			page.drawRect(dstRect, slidePaint);
		}
		// The outline is drawn after every background case, so the fill does not cover it.
		slidePaint.setStyle(Style.STROKE);
		slidePaint.setColor(Color.BLACK);
		page.drawRect(dstRect, slidePaint);
		if (slideDrawables != null) {
			for (DrawableElement drawableElement : slideDrawables) {
				drawableElement.draw(startX + this.offsetX, startY + this.offsetY, page);
			}
		}
		
	}

	public void setSlideDrawables(ArrayList<DrawableElement> slideDrawables) {
		this.slideDrawables = slideDrawables;
	}

	public ArrayList<DrawableElement> getSlideDrawableElements() {
		return this.slideDrawables;
	}


	public void setBackground(Object bg) {
		this.bgObject = bg;
	}

}
