/*
 * Parses a shape's style references in order. lnRef goes straight to the shape state as line
 * consumer. fillRef and fontRef go through a ThemeCallbacks adapter that passes fills, default
 * fonts and default font colors on to the shape state and resolves color names through its theme.
 * The theme is read from the shape state at call time, so it always follows the last reset.
 */
package com.lanrobex.office.OOXML.drawing;

import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.elements.FillRefElement;
import com.lanrobex.office.OOXML.drawing.elements.FontRefElement;
import com.lanrobex.office.OOXML.drawing.elements.LineRefElement;
import com.lanrobex.office.OOXML.drawing.elements.StyleRef;
import com.lanrobex.office.OOXML.drawing.elements.fill.FillConsumer;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.awt.Color;

/**
 * Handles the "lnRef", "fillRef" and "fontRef" children of a shape style and forwards
 * their data to the shape state.
 *
 */
public class ShapeStyle extends TagSequenceHandler
{
	public ShapeStyle(ShapeState shapeState)
	{
		super(null);
		ThemeCallbacks tc = new ThemeCallbacks(shapeState);
		tags = new TagDescriptor[]
			{
					new StyleRef("lnRef", new LineRefElement(shapeState)),
					new StyleRef("fillRef", new FillRefElement(tc)),
					new StyleRef("fontRef", new FontRefElement(tc))

		};
	}
	
	/**
	 * The reference name given to setDefaultColor is dropped, so any color from fontRef becomes
	 * the shape's default font color.
	 */
	private static class ThemeCallbacks implements FillConsumer, FontRefElement.FontRefHost
	{
		@Deprecated
		public ThemeCallbacks(ShapeState shapeState)
		{
			
			this.shape = shapeState;
		}

		ShapeState shape;
		
		@Override
		public void setDefaultColor(String type, Color color) {
			shape.setDafultFontColor( color);
		}

		@Override
		public void consumeFill(FillStyle sh) {
			shape.consumeFill(sh);
		}

		@Override
		public Color resolveColor(String name) {
			// Throws NullPointerException if the shape state has no theme yet.
			return shape.getTheme().getColor(name);
		}

		@Override
		public Theme2 getTheme() {
			return shape.getTheme();
		}

		@Override
		public void setDefaultFont(String font) {
			shape.setDefaultFont(font);
		}		
		
	}
	
}
