/*
 * Draws a bitmap stretched into its box: offsets divided by 9525 are added to the origin, and the
 * size comes from getWidth and getHeight, which fall back to the parent; a null bitmap draws
 * nothing.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Picture extends DrawableElement
{
	Bitmap bitmap;
	public Picture(DrawableElement parent,Bitmap bitmap) 
	{
		super(parent);
		this.bitmap=bitmap;
	}
	/**
	 * draw picture
	 */
	public void draw(int startX, int startY, Canvas page) 
	{
		Rect rect = new Rect((offsetX/9525)+startX,(offsetY/9525)+startY,(offsetX/9525)+startX+getWidth(),getHeight()+startY+(offsetY/9525));
		if(bitmap!=null)
			page.drawBitmap(bitmap, null, rect, new Paint());
	}
}
