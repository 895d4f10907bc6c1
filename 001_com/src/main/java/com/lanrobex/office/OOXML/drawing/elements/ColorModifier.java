/*
 * Applies the tint, shade and alpha children of a color element, in document order, to a shared
 * color int, so each change starts from the result of the one before. Each val is in 100000ths and
 * becomes a factor via val*8/3125, so 100000 gives 256. Any other child is ignored.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.color.ColorUtils;
import com.lanrobex.office.util.ref.IntRef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorModifier extends ElementHandler {

	/**
	 * Shared with the owning ColorElement, which reads the final value when it ends.
	 */
	IntRef colorValue;
	public ColorModifier(IntRef colorValue)
	{
		this.colorValue = colorValue;
	}
	
	/**
	 * The value, in 100000ths, is scaled by val*8/3125 and capped at 255. Example: 50000 gives 128. Only
	 * the top byte changes.
	 */
	public void applyAlpha(OOXMLSaxReader reader, Attributes attributes) {
		String value = getAttribute(attributes, "val", reader);
		if (value != null)
		{
			int alpha = Math.min((Integer.parseInt(value) << 3) / 3125, 255);
			colorValue.value = (colorValue.value & 0x00FFFFFF) | (alpha << 24);
		}
	}

	public void applyShade(OOXMLSaxReader reader, Attributes attributes) {
		String value = getAttribute(attributes, "val", reader);
		if (value != null)
		{
			// Scales each channel toward 0. Example: val 50000 gives r0 128, so a red of 200
			// becomes (128*200)>>8 = 100. val 100000 gives 256 and leaves each channel unchanged.
			// Alpha is kept.
			int r0 = (Integer.parseInt(value) << 3) / 3125;
			
			int argb = colorValue.value;
			int r = (r0 * ColorUtils.getRed(argb)) >> 8;
			int g = (r0 * ColorUtils.getGreen(argb)) >> 8;
			int b = (r0 * ColorUtils.getBlue(argb)) >> 8;
			
			colorValue.value = ColorUtils.makeArgb(r,g,b, ColorUtils.getAlpha(argb));
		}
	}
	
	/**
	 * Blends toward 255. Example: r0=128 and channel 0 give (255*128)>>8 = 127. Alpha is kept.
	 */
	public void applyTint(OOXMLSaxReader reader, Attributes attributes) {
		String value = getAttribute(attributes, "val", reader);
		if (value != null)
		{
			int r0 = (Integer.parseInt(value) << 3) / 3125;
			// rb is the share added toward 255. At val 100000, r0 is 256 and rb is 0, so the color
			// is unchanged.
			int rb = 255 * (256 - r0);
		
			int argb = colorValue.value;
			int r = (r0 * ColorUtils.getRed(argb) + rb) >> 8;
			int g = (r0 * ColorUtils.getGreen(argb) + rb) >> 8;
			int b = (r0 * ColorUtils.getBlue(argb) + rb) >> 8;
			
			colorValue.value = ColorUtils.makeArgb(r,g,b, ColorUtils.getAlpha(argb));
		}
	}
	
	

	@Override
	public NamespaceBinding getNamespace(OOXMLSaxReader reader) {
		return reader.findNamespaceById(-1000);
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String localName,
			Attributes attributes) throws SAXException {
		
		String name = getLocalName(localName, reader);
		if (name.compareTo("tint") == 0)
			applyTint(reader, attributes);
		else if (name.compareTo("shade") == 0)
			applyShade(reader, attributes);
		else if (name.compareTo("alpha") == 0)
			applyAlpha(reader, attributes);
		// Every child is skipped after its attribute is read, so nothing nested inside it is
		// visited.
		reader.skipElement();
	}
	
}
