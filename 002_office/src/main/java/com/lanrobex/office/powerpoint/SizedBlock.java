/*
 * A Block built directly from a given width and height.
 */
package com.lanrobex.office.powerpoint;

public class SizedBlock extends Block
{
	/**
	 * 根据大小创建Block
	 */
	public SizedBlock(int width, int height)
	{
		super(width, height);
	}
}
