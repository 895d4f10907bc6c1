/*
 * Draws a half-transparent copy of a drawable at the bounds last set, ignoring rotation offsets.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TranslucentDrawableEntity extends MovableEntity {

	private Drawable drawable;

	public TranslucentDrawableEntity(Drawable drawable) {
		// newDrawable followed by mutate gives this copy its own state, so the alpha change does
		// not reach drawables that share the original's constant state.
		this.drawable = drawable.getConstantState().newDrawable();
		this.drawable.mutate();
		this.drawable.setAlpha(125);
	}

	@Override
	public void draw(Canvas canvas) {
		drawable.draw(canvas);
	}

	@Override
	public void setBounds(Rect r) {
		drawable.setBounds(r);
	}
	@Override
	public void setRotationOffset(float rotationOffset) {
	}
}
