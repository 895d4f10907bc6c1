/*
 * Collects a most-recently-used color list. Each color child is sorted into one of six lists by
 * notation, and the new handler is returned so its content is parsed into the stored object.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ColorMRU extends ElementHandler {
	
	/**
	 * Keeping one list per kind loses the interleaving between kinds. For example, srgbClr,
	 * schemeClr, srgbClr gives two srgbColors entries and one schemeColors entry, with no record
	 * of the original sequence. Order within each list is preserved.
	 */
	public List scRgbColors = new ArrayList();
	public List srgbColors = new ArrayList();
	public List hslColors = new ArrayList();
	public List sysColors = new ArrayList();
	public List schemeColors = new ArrayList();
	public List presetColors = new ArrayList();

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler handler = null;
		
		if ("scrgbClr".equals(name))
		{
			handler = new ScRgbColor();
			scRgbColors.add(handler);
		}
		else if ("srgbClr".equals(name))
		{
			handler = new SrgbColor();
			srgbColors.add(handler);
		}
		else if ("hslClr".equals(name))
		{
			handler = new HslColor();
			hslColors.add(handler);
		}
		else if ("sysClr".equals(name))
		{
			handler = new SysColor();
			sysColors.add(handler);
		}
		else if ("schemeClr".equals(name))
		{
			handler = new SchemeColor();
			schemeColors.add(handler);
		}
		else if ("prstClr".equals(name))
		{
			handler = new PresetColor();
			presetColors.add(handler);
		}
		else
		{
			throw new RuntimeException("Element 'CT_ColorMRU' sholdn't have child element '" + name + "'!");
		}
		
		return handler;
	}

}
