/*
 * Base type for outline entities that draw themselves on a PPTOutlineCanvas and return the
 * rectangle they covered, with the width limit read by their layout code.
 */
package com.lanrobex.edit.ppt03.outline.entity;

import android.graphics.Rect;

import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlinePage;

/**
 * 对于可以进行图形输出的实体的抽象
 */
public abstract class OutlineDrawable {

	// 对于任何实体对象，在实现的时候都必须考虑到, 这个属性！
	int contentWidth;
	int contentHeight;

	int maxWidth;

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}
	
	public abstract Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage mPage);

}
