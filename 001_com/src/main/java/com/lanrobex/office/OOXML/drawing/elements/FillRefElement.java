/*
 * Handles fillRef. The idx attribute picks a theme fill style by its 1-based number, and copy() of
 * it is held in the host. A child color becomes that fill's secondaryColor through the host, and
 * at element end the fill goes to the fill consumer.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.elements.fill.FillConsumer;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.awt.Color;

import org.xml.sax.Attributes;

public class FillRefElement extends ColorElement {
	
	public static class FillRefHost implements ColorHost
	{
		FillStyle fill;
		FillConsumer theme;
		public FillRefHost(FillConsumer theme)
		{
			this.theme = theme;
		}
		@Override
		public void setDefaultColor(String ref, Color c) {
			if (fill!=null)
				fill.secondaryColor=c;
		}
		@Override
		public Color resolveColor(String name) {
			return theme.getTheme().getColor(name);
		}
		@Override
		public Theme2 getTheme() {
			return theme.getTheme();
		}

	}
	
	public FillRefElement(FillConsumer styleSink){
		super(new FillRefHost(styleSink));
	}
	
	

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		// The cast holds because the constructor always passes a FillRefHost.
		FillRefHost host = (FillRefHost)this.host;
		if (host.fill!=null)
			host.theme.consumeFill(host.fill);
		super.endElement(reader);
	}



	@Override
	public void startElement(String uri, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {

		// This runs before super.startElement, so the fill exists before any color child arrives.
		// Without idx, host.fill keeps whatever an earlier fillRef set.
		String idx = this.getAttribute(attributes, "idx", reader);
		if (idx!=null) {
			FillRefHost hst = (FillRefHost)host;
			// idx is 1-based: idx 3 reads theme fill style 2.
			hst.fill=hst.theme.getTheme().getFillStyle(Integer.parseInt(idx)-1).copy();
		}

		super.startElement(uri, attributes, reader);
	}

}
