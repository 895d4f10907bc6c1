/*
 * Pairs a slide id atom with a shape container; neither is exposed.
 */
package com.lanrobex.office.powerpoint;

public class ExtractPair
{
	private SlideIdAtom2 source;
	private ShapeContainer3 target;
	
	public ExtractPair(SlideIdAtom2 s, ShapeContainer3 t)
	{
		this.source  = s;
		this.target = t;
	}
}
