/*
 * Draws an image element by fetching a bitmap from PictureService with picIndex and stretching it
 * into a rectangle at the element's scaled offset and size; when no bitmap comes back, nothing is
 * drawn.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.global.picture.PictureService;

public class Picture extends DrawableElement {
	private int picIndex = 0;
	public Picture(DrawableElement parent, Bitmap bitmap) {
		super(parent);
		this.bitmap = bitmap;
	}
	Bitmap bitmap;

	public int getPicIndex() {
		return picIndex;
	}
	public void setPicIndex(int picIndex) {
		this.picIndex = picIndex;
	}
	
	@Override
	public void draw(int startX, int startY, Canvas page) {
		// Width and height come from the getters, so a zero size takes the parent's.
		Rect dstRect = new Rect(startX + this.offsetX * 43 / 100, startY + this.offsetY * 43 / 100, 
				startX + this.offsetX * 43 / 100 + this.getWidth(), startY + this.getHeight() + this.offsetY * 43 / 100);
		
		Bitmap bmp = PictureService.getMyBitmap(picIndex);
		if(bmp != null) {
			Paint lnPaint = new Paint();
			page.drawBitmap(bmp, null, dstRect, lnPaint);
		}
	}

}
