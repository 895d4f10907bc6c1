/*
 * Parses the shape default inside objectDefaults using one reusable ShapeState. The child handlers
 * for spPr, bodyPr, lstStyle and style all write into that state or into its TextBuilder.
 * startElement resets the state against the theme and the reader's PowerPointBuilder before the
 * children are parsed. endElement then copies the default font, font color and text defaults into
 * Theme2.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.ShapeStyle;
import com.lanrobex.office.OOXML.drawing.TextBuilder;
import com.lanrobex.office.OOXML.drawing.elements.ShapePropertiesElement;
import com.lanrobex.office.OOXML.drawing.elements.StyleRef;
import com.lanrobex.office.OOXML.drawing.elements.font.FontScheme;
import com.lanrobex.office.OOXML.drawing.elements.text.TextBodyPrElement;
import com.lanrobex.office.powerpoint.formats.pptx.PowerPointBuilder;
import com.lanrobex.office.OOXML.drawing.ShapeState;
import com.lanrobex.office.powerpoint.formats.pptx.handlers.PptxSequenceDescriptor;

import org.xml.sax.Attributes;

/**
 * Handles objectDefaults/spDef drawing ml element and stores the parsed shape
 * defaults in the theme.
 */
public class ShapeDefault extends TagSequenceHandler {

	ShapeState shapeBuilder = new ShapeState();
	Theme2 theme;

	public ShapeDefault(Theme2 theme) {
		super("sp");
		this.theme = theme;
		// The handlers below keep this TextBuilder reference, but setDefaults later calls
		// getTextBuilder() again, so the two match only while reset keeps the same builder.
		TextBuilder textBuilder = shapeBuilder.getTextBuilder();
		textBuilder.reset();
		tags = new TagDescriptor[] {
				new PptxSequenceDescriptor("spPr", new ShapePropertiesElement(
						shapeBuilder)),
				new StyleRef("bodyPr", new TextBodyPrElement(textBuilder)),
				new StyleRef("lstStyle", new FontScheme(textBuilder)),
				new StyleRef("style", new ShapeStyle(shapeBuilder)),
		};
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		// Runs when the element closes, after every child handler has written into shapeBuilder.
		theme.setDefaults(shapeBuilder);
		super.endElement(reader);
	}

	@Override
	public void startElement(String uri, Attributes attrs, OOXMLSaxReader reader)
			throws OOXMLException {
		// The cast expects the reader's referent to be a PowerPointBuilder; any other referent
		// throws ClassCastException.
		PowerPointBuilder ppRef = (PowerPointBuilder) reader.getReferent();
		// The reset happens before the superclass call so that the child handlers start from fresh
		// state for this element.
		this.shapeBuilder.reset(theme, ppRef);
		super.startElement(uri, attrs, reader);
	}
}
