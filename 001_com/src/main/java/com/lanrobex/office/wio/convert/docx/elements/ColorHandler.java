/*
 * Reads colour attributes of WordprocessingML elements into ColorProperty values. A colour is
 * either a theme colour adjusted by tint and shade, or a literal hex value, or auto. The static
 * helpers do the parsing, and readColorAttr wraps the result in a ColorElement. startElement reads
 * the element's val attribute that way and reports it through ColorCallback. The theme is held
 * weakly, and the callback is stored only when a theme is given, so a handler built without a
 * theme reports nothing.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.util.HexColorParser;
import com.lanrobex.office.wio.convert.docx.conditional.ValueHandler;
import com.lanrobex.office.wio.convert.docx.shared.handlers.ColorElement;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ThemedColorProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ColorHandler extends ValueHandler
{
	private WeakReference<Theme2> themeRef;
	
	public interface ColorCallback
	{
		public void onColor(ColorElement e) throws OOXMLException;
	}

	protected ColorCallback listener;
	

	public ColorHandler(String elementName, ColorCallback listener, Theme2 theme)
	{
		super(elementName);
		// The listener is stored only together with a non-null theme; a null theme leaves both
		// fields null, and startElement then skips the callback.
		if (theme != null)
		{
			this.themeRef = new WeakReference<Theme2>(theme);
			this.listener = listener;
		}
	}

	/**
	 * Builds a colour from attribute strings that were already extracted. A theme colour wins over
	 * w_val whenever both theme and themeColor are non-null, and null is returned when neither
	 * branch applies.
	 */
	public static ColorProperty resolveColor(final String themeColor, final String w_tint,
			final String w_shade, final String w_val, final Theme2 theme)
	{
		ColorProperty oc = null;

		if (theme != null && themeColor != null)
		{
			int tint = 0;
			int shade = 0xff;

			// Tint takes precedence: when w_tint is present, w_shade is ignored and shade stays
			// 0xff. With neither present, tint is 0 and shade is 0xff.
			if (w_tint == null)
			{
				if (w_shade != null)
					shade = HexColorParser.parseHexByteColor(w_shade);
			}
			else
			{
				tint = HexColorParser.parseHexByteColor(w_tint);
			}

			// OR-ing 0xff000000 sets the alpha byte to fully opaque, whatever getRGB returned.
			oc = new ThemedColorProperty(0xff000000
					| theme.getAdjustedColor(themeColor, shade, tint).getRGB(),
					themeColor, tint, shade);

		}
		else if (w_val != null)
		{
			// The literal auto maps to the shared AUTO constant; any other value is parsed as hex
			// and given an opaque alpha byte.
			if (w_val.compareTo("auto") == 0)
				oc = ColorProperty.AUTO;
			else
			{
				oc = new ColorProperty(0xff000000
						| HexColorParser.parseHexColor(w_val));
			}
		}

		return oc;
	}

	/**
	 * Unlike resolveColor, returns null whenever theme is null, even if a literal colour attribute
	 * is present.
	 */
	public static ColorProperty readColor(final Attributes atts,
			final OOXMLSaxReader reader, final String themeAttr,
			final Theme2 theme)
	{
		final String wrel = reader.findNamespaceById(-1).getPrefix();

		ColorProperty oc = null;

		if (theme != null)
		{
			String themeColor = atts.getValue(new StringBuilder(String.valueOf(wrel))
					.append("themeColor").toString());
			if (themeColor != null)
			{
				String w_tint = atts.getValue(new StringBuilder(String.valueOf(wrel))
						.append("themeTint").toString());
				String w_shade = atts.getValue(new StringBuilder(String.valueOf(wrel))
						.append("themeShade").toString());
				// A theme colour is built only when both themeTint and themeShade are present;
				// with just one of them, oc stays null at this point.
				if (w_tint != null && w_shade != null)
				{
					int tint = HexColorParser.parseHexByteColor(w_tint);
					int shade = HexColorParser.parseHexByteColor(w_shade);

					oc = new ThemedColorProperty(theme.getAdjustedColor(themeColor,
							shade, tint).getRGB(),
							themeColor, tint, shade);
				}

			}
			// The attribute named by themeAttr is read afterwards and, if present, replaces any
			// theme colour computed above, so the literal value wins.
			final String p_color = atts.getValue(new StringBuilder(String
					.valueOf(wrel)).append(themeAttr).toString());
			if (p_color != null)
			{
				oc = ColorProperty.AUTO;
				if (p_color.compareTo("auto") != 0)
				{
					oc = new ColorProperty(HexColorParser.parseHexColor(p_color));
				}
			}
		}
		return oc;
	}

	public static ColorElement readValColor(final Attributes atts, final OOXMLSaxReader reader, final Theme2 theme)
	{
		return readColorAttr(atts, reader, "val", theme);
	}

	public static ColorElement readColorAttr(final Attributes atts,
			final OOXMLSaxReader reader, final String themeAttr, final Theme2 theme)
	{
		ColorProperty color = readColor(atts, reader, themeAttr, theme);

		// An empty ColorElement stands for "no colour found", so callers never receive null.
		return color == null ? new ColorElement() : new ColorElement(color);
	}

	@Override
	public void startElement(String name, Attributes atts, OOXMLSaxReader reader)
			throws OOXMLException
	{
		super.startElement(name, atts, reader);
		// Checked after the superclass has seen the element; an element this handler cannot handle
		// raises OOXMLException.
		if (!canHandle(name, reader))
		{ throw new OOXMLException(); }

		if (listener != null)
		{
			// themeRef.get() returns null once the theme has been collected; readColor then yields
			// null and an empty ColorElement is reported.
			ColorElement c = readValColor(atts, reader, themeRef.get());
			listener.onColor(c);
		}
	}
	
}
