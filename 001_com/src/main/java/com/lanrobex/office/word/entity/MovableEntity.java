/*
 * Base for drawable layout objects that can be dragged. It holds a moving flag, a rotation offset
 * and a flip reference for subclasses, and leaves setBounds to each subclass. refresh does nothing
 * here; ShapeOutlineEntity overrides it.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Rect;

import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.layout.LayoutObject;

/**
 * 支持移动特性的LayoutObject
 */
public abstract class MovableEntity extends LayoutObject {

	/**
	 * Null until setFlip is called, so a subclass that reads it needs setFlip first.
	 */
	protected FlipInfo flip;

	private boolean moving = false;

	protected float rotationOffset = 0;

	public void setMoving(boolean moving) {
		DebugLog.logFormatted(this, "moving", "b[%s]", Boolean.toString(moving));
		this.moving = moving;
	}

	public boolean isMoving() {
		return moving;
	}

	public abstract void setBounds(Rect r);

	public void setRotationOffset(float rotationOffset) {
		this.rotationOffset = rotationOffset;
	}

	public void refresh() {

	}

	public void setFlip(FlipInfo info) {
		flip = info;
	}
}
