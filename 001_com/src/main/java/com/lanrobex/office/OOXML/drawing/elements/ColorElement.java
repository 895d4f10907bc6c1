/*
 * Parses a color container element. Its child color form (scrgbClr, srgbClr, hslClr, sysClr,
 * schemeClr or prstClr) becomes a Color, is stored as an int, and is handed to a ColorModifier
 * child that applies tint, shade and alpha to that int in place. When the element ends, the final
 * value goes to the host's setDefaultColor under the element's own local name. Scheme color names
 * are resolved by the host, so subclasses change the result by supplying their own host.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.ThemeProvider;
import com.lanrobex.office.awt.Color;
import com.lanrobex.office.util.HexColorParser;
import com.lanrobex.office.util.ref.IntRef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorElement extends ElementHandler {
	public interface ColorHost extends ThemeProvider
	{
		void setDefaultColor(String ref, Color c);
		Color resolveColor(String name);		
	}
	
	protected String elementName;
	/**
	 * Cleared at each start and set only by a recognized color child; if it is still null at the
	 * end, nothing is reported.
	 */
	IntRef colorValue;
	protected ColorHost host;
	
	public ColorElement(ColorHost host)
	{
		this.host=host;
	}
	
	private Color parseHsl(OOXMLSaxReader reader, Attributes attributes) throws OOXMLException
	{
		String hueString = attributes.getValue("hue");
		String satString = attributes.getValue("sat");
		String lumString = attributes.getValue("lum"); 
		
		// All three components are required; if any is missing, OOXMLException is thrown.
		if(hueString == null || satString == null || lumString == null ) 
			throw new OOXMLException();
			
		// Each component is divided by 21600000 before it is passed on.
		double hue = new Double (hueString ).doubleValue() / 21600000.0;
		double sat = new Double (satString ).doubleValue() / 21600000.0;
		double lum = new Double (lumString ).doubleValue() / 21600000.0;
			
		return  hslToColor(hue, sat, lum );
	}
	

	private Color parsePrstClr(OOXMLSaxReader reader,
			Attributes attributes) throws OOXMLException {
		// TODO: parse real color defined by name
		return new Color(0,0,0);
	}

	private Color parseScRgbClr(OOXMLSaxReader reader, Attributes attributes) throws OOXMLException {

		String rStr = attributes.getValue("r");
		String gStr = attributes.getValue("g");
		String bStr = attributes.getValue("b");
		
		if(rStr == null || gStr == null || bStr == null ) 
			throw new OOXMLException();
		
		// A non-numeric value throws NumberFormatException.
		Integer r = new Integer( rStr);
		Integer g = new Integer( gStr);
		Integer b = new Integer( bStr);
		
		// r, g and b range from 0 to 100000
		r = r* 255 / 100000;
		// Integer division truncates. Example: r = 50000 gives 50000*255/100000 = 127.
		g = g* 255 / 100000;
		b = b* 255 / 100000;
		
		return new Color(r, g, b);
	}

	


	private Color parseSchemeClr(OOXMLSaxReader reader,
			Attributes attributes) throws OOXMLException {
		
		String val=attributes.getValue("val");
		// Without val this returns null, and onChildElement then skips the element.
		if (val!=null)
			return host.resolveColor(val);
		
		return null;
	}




	private Color parseSrgbClr(OOXMLSaxReader reader, Attributes attributes) throws OOXMLException
	{
		
		String value = attributes.getValue("val"); //RGB value

		// srgbClr requires val, which is parsed as hex text by resolveColor.
		if (value==null)
			throw new OOXMLException();
		
		return resolveColor(value);
	}
	

	// HSL conversion is not implemented; the result is always black.
	public  Color hslToColor(double h, double s, double l) {
		return new Color(0,0,0);
	}

	private Color parseSysClr(OOXMLSaxReader reader, Attributes attributes) throws OOXMLException {
		// Reads the lastClr attribute, not val, as the hex color.
		String color = attributes.getValue("lastClr");
		return resolveColor(color);
	}
	

	/**
	 * Parses hex text directly, without asking the host or the theme.
	 */
	public  Color resolveColor(String rgbString)
	{
		return new Color(HexColorParser.parseHexColor(rgbString));
	}	
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		// Only reports when a child produced a color; the local name tells the host which element
		// it came from.
		if (colorValue!=null)
			host.setDefaultColor(elementName,new Color(colorValue.value,true));
		super.endElement(reader);
	}
	
	@Override
	public void startElement(String uri, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attributes, reader);
		
		// Reset per element, so a color from an earlier element is never reported again.
		elementName = getLocalName(uri, reader);
		colorValue = null;
	}

	@Override
	public NamespaceBinding getNamespace(OOXMLSaxReader reader) {
		return reader.findNamespaceById(-1000);
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String localName,
			Attributes attributes) throws SAXException {

		String name = getLocalName(localName, reader);
		Color parsedColor = null;
		
		// These are separate ifs, but the names differ, so at most one matches. An unknown name
		// leaves parsedColor null and the child is skipped.
		if (name.compareTo("scrgbClr") == 0)
			parsedColor = parseScRgbClr(reader, attributes);
		if (name.compareTo("srgbClr") == 0)
			parsedColor = parseSrgbClr(reader, attributes);
		if (name.compareTo("hslClr") == 0)
            parsedColor = parseHsl(reader, attributes);		
		if (name.compareTo("sysClr") == 0)
			parsedColor = parseSysClr(reader, attributes);		
		if (name.compareTo("schemeClr") == 0)
			parsedColor = parseSchemeClr(reader, attributes);
		if (name.compareTo("prstClr") == 0)
			parsedColor = parsePrstClr(reader, attributes);
		
		if (parsedColor!=null)
		{
			colorValue = new IntRef();
			// This int is what ColorModifier edits in place; endElement reads the same IntRef
			// back.
			colorValue.value = parsedColor.getRGB();
			
			// The modifier handles the color child itself, so tint, shade and alpha nested inside
			// it are applied.
			startChild(new ColorModifier(colorValue), reader, localName, attributes);
		}
		else
			reader.skipElement();

	}	
}
