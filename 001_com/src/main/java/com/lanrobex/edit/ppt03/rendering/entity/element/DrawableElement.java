/*
 * Base class for slide elements: it stores raw geometry and paragraph settings, and its getters
 * scale them by 43/100 with integer truncation, so a raw width of 1000 reads as 430 and 7 reads as
 * 3. Width, height and alignment left at zero fall back to the parent's getter, so nested elements
 * inherit from their container. Subclasses implement draw, which receives the origin their
 * container passes down.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Canvas;

import java.util.HashMap;
import java.util.Map;

/*
 * 该类是所有可以放到PPT中的元素 所应该继承的类
 */
public abstract class DrawableElement {
	// 元素宽度
	protected int width;
	// 元素高度
	protected int height;
	// x方向的偏移量
	protected int offsetX;
	// y方向的偏移量
	protected int offsetY;
	// 旋转角度
	protected int rot;
	// 对齐方式
	protected int algn;
	// 左边界
	protected int marL;
	// 右边界
	protected int marR;
	// 首行缩进
	protected int indent;
	// 尺寸锚点
	protected int anchor;
	// 父元素的引用
	protected DrawableElement parent;
	// 属性
	private Map<String, Object> attributes = new HashMap<String, Object>();

	/**
	 * Free-form per-element values; a missing key returns null.
	 */
	public Object getAttribute(String key) {
		return this.attributes.get(key);
	}

	public void putAttribute(String key, Object value) {
		this.attributes.put(key, value);
	}

	public DrawableElement getParent() {
		return this.parent;
	}

	public DrawableElement(DrawableElement parent) {
		if (parent != null)
			this.parent = parent;
	}

	public void setDimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setOffset(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public int getOffsetX() {
		return this.offsetX * 43 / 100;
	}
	
	public int getOffsetY() {
		return this.offsetY * 43 / 100;
	}

	public void setRot(int rot) {
		this.rot = rot;
	}

	public void setMarL(int marL) {
		this.marL = marL;
	}

	public void setMarR(int maR) {
		this.marR = maR;
	}

	public void setAlgn(int algn) {
		this.algn = algn;
	}

	public void setParent(DrawableElement parent) {
		this.parent = parent;
	}

	public abstract void draw(int startX, int startY, Canvas page);

	/**
	 * The parent's result is already scaled, so it is returned unchanged; raw values must stay
	 * below about 49.9 million (Integer.MAX_VALUE / 43) or the product overflows.
	 */
	public int getWidth() {
		if (this.width == 0 && this.parent != null)
			return this.parent.getWidth();
		return this.width * 43 / 100;
	}
	
	/**
	 * Unlike getHeight, this never falls back to the parent, so a zero height reads as 0.
	 */
	public int getHTMLHeight() {
		return this.height * 43 / 100;
	}

	public int getAlignment() {
		if (this.algn == 0 && this.parent != null)
			return this.parent.getAlignment();
		return this.algn;
	}

	public int getHeight() {
		if (this.height == 0 && this.parent != null)
			return this.parent.getHeight();
		return this.height * 43 / 100;
	}
	
    public int getMarL() {
		return marL * 43 / 100;
	}
    
    public int getMarR() {
    	return marR * 43 / 100;
    }
    
    public int getIndent() {
    	return indent * 43 / 100;
    }

	public void setIndent(int indent) {
		this.indent = indent;
	}
}
