/*
 * Reads one gradient stop. The pos attribute is parsed and stored on a GradientStopHost, and
 * ColorElement handles the colour content. When a colour is reported through setDefaultColor, the
 * host forwards it, together with that position, to the GradientHost, which records the stop.
 * Colour and theme lookups pass straight through to the GradientHost.
 */
package com.lanrobex.office.OOXML.drawing.elements.fill;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.ThemeProvider;
import com.lanrobex.office.OOXML.drawing.elements.ColorElement;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.awt.Color;

import org.xml.sax.Attributes;

public class GradientStopElement extends ColorElement {
	public GradientStopElement(GradientHost host) {
		super(new GradientStopHost(host));
	}

	@Override
	public String getTagName() {
		return "gs";
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		String posval = getAttribute(attr, "pos", reader);
		if (posval != null) {
			((GradientStopHost)host).position = Integer.parseInt(posval);
		}
		super.startElement(name, attr, reader);
	}

	@Override
	public boolean acceptsNamespaceDeclarations() {
		return false;
	}

	public interface GradientHost extends ThemeProvider {
		void addGradientStop(int position, Color color);
		Color resolveColor(String name);
	}

	public static class GradientStopHost implements ColorHost {
		public GradientStopHost(GradientHost host) {
			this.host = host;
		}

		@Override
		public void setDefaultColor(String key, Color aColor) {
			// The key is ignored, and each call adds one stop at the current position.
			host.addGradientStop(position, aColor);
		}

		@Override
		public Color resolveColor(String name) {
			return host.resolveColor(name);
		}

		@Override
		public Theme2 getTheme() {
			return host.getTheme();
		}

		int position;
		GradientHost host;
	}
}
