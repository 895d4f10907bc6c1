/*
 * Draws a drawable built on demand from a WrapObject, stretched to the rectangle last passed to
 * setBounds. The first draw call creates the drawable with the stored Context, and later draws
 * reuse it. Rotation offsets are ignored.
 */
package com.lanrobex.office.word.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.word.content.WrapObject;
import com.lanrobex.office.word.helper.DebugLog;

/**
 * 简单实体，仅仅用来加载和绘制drawable的实体
 */
public class DrawableEntity extends MovableEntity {
	private Context context;
	private Drawable drawable = null;
	private Rect bounds = new Rect();
	private WrapObject contentSource;

	public DrawableEntity(Context context, WrapObject contentSource) {
		this.context = context;
		this.contentSource = contentSource;
	}

	@Override
	public void setBounds(Rect r) {
		DebugLog.logFormatted(this, "setBounds", "hitBound>>" + r.toString());
		// Keeps the caller's Rect itself rather than its values, so later changes to that Rect
		// also move the drawing.
		this.bounds = r;
	}

	@Override
	public void draw(Canvas canvas) {
		if (drawable == null) {
			drawable = contentSource.createDrawable(context);
		}
		DebugLog.logFormatted(this, "draw", "hitBound>>" + bounds.toString());
		drawable.setBounds(bounds);
		drawable.draw(canvas);
	}

	@Override
	public void setRotationOffset(float rotationOffset) {
	}
}
