/*
 * Reads a list style's per-level run defaults and passes them to the host one level at a time. The
 * handler pushes itself as it enters lvlNpPr and then defRPr, counting levels in depth. That lets
 * onChildElement tell a level element from its run properties and from their latin and solidFill
 * children. endElement gives the gathered ParagraphProperties to the host when a level closes, and
 * colours come in through the ColorHost methods.
 */
package com.lanrobex.office.OOXML.drawing.elements.font;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.ThemeProvider;
import com.lanrobex.office.OOXML.drawing.elements.ColorElement;
import com.lanrobex.office.OOXML.drawing.elements.text.ParagraphProperties;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.awt.Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A list style ("lstStyle"): for each level lvl1pPr..lvl9pPr, the size, latin typeface and colour
 * of its defRPr become that level's ParagraphProperties at the host. Theme font names ("+mj-lt",
 * "+mn-lt") are resolved against the theme.
 */
public class FontScheme extends ElementHandler implements ColorElement.ColorHost {

	public interface Host extends ThemeProvider {
		ParagraphProperties fontFor(String path, int level);

		boolean isEnabled();

		void setFont(String font, int level, ParagraphProperties settings);
	}

	protected Host host;
	/**
	 * Stays -1 until a level element is met; levels are stored 0-based, so lvl1pPr is 0.
	 */
	protected int level = -1;
	protected ParagraphProperties settings;
	protected int depth;

	public FontScheme(Host host) {
		super(-1000, "lstStyle");
		this.host = host;
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		depth = 0;
		level = -1;
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {
		String local = getLocalName(name, reader);
		if (depth == 0 && local.startsWith("lvl") && local.endsWith("pPr")) {
			// The characters between "lvl" and "pPr" give the level, so "lvl3pPr" gives 2;
			// anything that is not digits there makes parseInt throw.
			level = Integer.parseInt(local.substring(3, local.length() - 3)) - 1;
			// A fresh object for each level, so settings given at one level never carry into the
			// next.
			settings = new ParagraphProperties();
			enter(reader);
		} else if (depth == 1 && local.equals("defRPr")) {
			String sz = getAttribute(attributes, "sz", reader);
			if (sz != null)
				settings.size = Integer.parseInt(sz);
			enter(reader);
		} else if (depth == 2 && local.equals("latin")) {
			settings.typeface = resolveFont(getAttribute(attributes, "typeface", reader));
			reader.skipElement();
		} else if (depth == 2 && local.equals("solidFill")) {
			startChild(new ColorElement(this), reader, name, attributes);
		} else {
			reader.skipElement();
		}
	}

	private void enter(OOXMLSaxReader reader) {
		depth++;
		reader.pushHandler(this);
	}

	private String resolveFont(String typeface) {
		Theme2 theme = host.getTheme();
		if (theme != null && typeface != null) {
			if (typeface.startsWith("+mj"))
				return theme.getMajorFont();
			if (typeface.startsWith("+mn"))
				return theme.getMinorFont();
		}
		return typeface;
	}

	@Override
	public void endElement(OOXMLSaxReader reader, String name) throws SAXException {
		// This fires when a level element closes, because depth is then still 1; a level outside
		// 0..9 is read but not passed on.
		if (depth == 1 && level >= 0 && level < 10)
			host.setFont(settings.typeface, level, settings);
		if (depth > 0)
			depth--;
		super.endElement(reader, name);
	}

	@Override
	public void setDefaultColor(String ref, Color c) {
		// The colour of the solidFill inside defRPr lands on the current level's settings.
		settings.color = c;
	}

	@Override
	public Color resolveColor(String name) {
		Theme2 theme = host.getTheme();
		return theme != null ? theme.getColor(name) : null;
	}

	@Override
	public Theme2 getTheme() {
		return host.getTheme();
	}
}
