/*
 * Draws one slide: a background filling its rectangle, then a black outline, then each child
 * element drawn at the slide's origin plus its offset.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public class RenderSlide extends DrawableElement
{
	private ArrayList<DrawableElement> slideDrawables;
	private Object bgObject;

	public RenderSlide(DrawableElement parent, int index)
	{
		super(parent);
		slideIndex = index;
	}

	public void draw(int startX, int startY, Canvas page)
	{
		Paint bgPaint = new Paint();
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setColor(Color.BLACK);
		// Width and height are used as stored here, not divided by 9525 as the DrawableElement
		// getters do.
		Rect rect = new Rect(startX, startY, startX + this.width, startY
				+ this.height);
		// A Bitmap background is stretched to the rectangle, an Integer is a fill color, and no
		// background gives white; any other type leaves the area unfilled.
		if (bgObject != null)
		{
			if (bgObject instanceof Bitmap)
				page.drawBitmap((Bitmap) bgObject, null, rect, bgPaint);
			else if (bgObject instanceof Integer) {
				bgPaint.setStyle(Paint.Style.FILL);
				bgPaint.setColor(((Integer)bgObject).intValue());
				page.drawRect(rect, bgPaint);
			}
		} else {
			bgPaint.setStyle(Paint.Style.FILL);
			bgPaint.setColor(Color.WHITE);
			page.drawRect(rect, bgPaint);
		}
		// The outline is drawn after the background so the fill cannot cover it.
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setColor(Color.BLACK);
		page.drawRect(rect, bgPaint);
		if (slideDrawables != null)
		{
			for (DrawableElement dElement : this.slideDrawables)
			{
				dElement.draw(offsetX + startX, offsetY + startY, page);
			}
		}
	}


	private int slideIndex;
	public void setSlideDrawables(ArrayList<DrawableElement> drawable)
	{
		slideDrawables = drawable;
	}
	public void setBackground(Object bgObj)
	{
		bgObject = bgObj;
	}
}
