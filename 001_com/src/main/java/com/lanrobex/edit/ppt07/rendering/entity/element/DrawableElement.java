/*
 * Base of the slide element tree: each element keeps a parent link plus geometry and text-layout
 * settings, and subclasses implement draw at a pixel origin. Setters store raw values, while most
 * getters divide by 9525 with truncation, so 190500 stored reads back as 20. Width, height and
 * alignment fall back to the parent when unset (zero), so children inherit them from their
 * paragraph or shape.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Canvas;

public abstract class DrawableElement
{
	protected DrawableElement parent;
	protected int width;
	protected int height;
	protected int offsetX;
	protected int offsetY;
	protected int marL;
	protected int marR;
	protected int indent;
	protected int rot;
	protected int anchor;
	protected int algn;

	public DrawableElement getParent()
	{
		return parent;
	}

	/**
	 * Constructor
	 */
	public DrawableElement(DrawableElement parent)
	{
		if (parent != null)
			this.parent = parent;
	}

	/**
	 * set dimension of drawable element
	 */
	public void setDimension(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/**
	 * set offset of drawable element
	 */
	public void setOffset(int x, int y)
	{
		this.offsetX = x;
		this.offsetY = y;
	}

	public int getOffsetX()
	{
		return offsetX / 9525;
	}

	public int getOffsetY()
	{
		return offsetY / 9525;
	}

	/**
	 * set rotation
	 */
	public void setRot(int rot)
	{
		this.rot = rot;
	}

	/**
	 * set left margin
	 */
	public void setMarL(int marL)
	{
		this.marL = marL;
	}

	/**
	 * set right margin
	 */
	public void setMarR(int marR)
	{
		this.marR = marR;
	}

	/**
	 * set alignment
	 */
	public void setAlgn(int algn)
	{
		this.algn = algn;
	}

	public abstract void draw(int startX, int startY, Canvas page);

	/**
	 * set parent element
	 */
	public void setParent(DrawableElement parent)
	{
		this.parent = parent;
	}

	/**
	 * A zero width defers to the parent's getWidth, recursively up the chain; that result is
	 * already divided, so it is not divided again.
	 */
	public int getWidth()
	{
		if (width == 0 && parent != null)
		{
			return parent.getWidth();
		}
		return width/9525;
	}

	/**
	 * Unlike getHeight there is no parent fallback, so an unset height reads as 0.
	 */
	public int getHTMLHeight()
	{
		return height / 9525;
	}
	public int getAlignment()
	{
		if (algn == 0 && parent != null)
		{
			return parent.getAlignment();
		}
		return algn;
	}

	public int getHeight()
	{
		if (height == 0 && parent != null)
		{
			return parent.getHeight();
		}
		return height/9525;
	}

	public int getMarL()
	{
		return marL / 9525;
	}

	public int getMarR()
	{
		return marR / 9525;
	}

	public int getIndent()
	{
		return indent/9525;
	}

	public void setIndent(int indent)
	{
		this.indent = indent;
	}
}
