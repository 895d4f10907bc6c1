/*
 * Produces a solid FillStyle of type 0 from a colour element. ColorElement reports the parsed
 * colour to SolidColorHost, which keeps it pending in the colour field secondaryColor. At end the
 * pending style is delivered, or a colourless type 0 style if none arrived, and the pending slot
 * is cleared.
 */
package com.lanrobex.office.OOXML.drawing.elements.fill;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.elements.ColorElement;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.awt.Color;

public class SolidColorElement extends ColorElement {
	public SolidColorElement(FillConsumer consumer) {
		super(new SolidColorHost(consumer));
	}

	@Override
	public boolean acceptsNamespaceDeclarations() {
		return false;
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		// The base class runs first so that any colour it reports reaches the host before the
		// check below.
		super.endElement(reader);
		SolidColorHost c = (SolidColorHost) host;
		if (c.fillStyle != null) c.consumer.consumeFill(c.fillStyle);
		else {
			FillStyle fillStyle = new FillStyle();
			fillStyle.fillType = 0;
			c.consumer.consumeFill(fillStyle);
		}
		// Clearing the slot stops the next element that reuses this handler from receiving a stale
		// colour.
		c.fillStyle = null;
	}

	protected static class SolidColorHost implements ColorHost {
		FillStyle fillStyle;

		SolidColorHost(FillConsumer consumer) {
			this.consumer = consumer;
		}

		@Override
		public void setDefaultColor(String key, Color aColor) {
			// Each call replaces the pending style, so only the last colour reported before the
			// end is kept.
			FillStyle fillStyle = new FillStyle();
			fillStyle.fillType = 0;
			fillStyle.secondaryColor = aColor;
			this.fillStyle = fillStyle;
		}

		@Override
		public Color resolveColor(String name) {
			return consumer.getTheme().getColor(name);
		}

		@Override
		public Theme2 getTheme() {
			return consumer.getTheme();
		}

		private FillConsumer consumer;
	}
}
