/*
 * Abstract base for pieces placed inside one outline line, adding nothing to OutlineDrawable.
 */
package com.lanrobex.edit.ppt07.outline.entity;

public abstract class OutlineInline extends OutlineDrawable
{

	public OutlineInline()
	{
	}

}
