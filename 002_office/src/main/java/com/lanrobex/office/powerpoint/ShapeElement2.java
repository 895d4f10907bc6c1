/*
 * Reads one p:sp element into public fields that ShapeConverter2 turns into a text shape. The
 * parser hands each child element name to parseChild, and fills the handler it gets back. For each
 * known child, the method creates the handler, stores it in its field and returns it. NonVisual
 * does the same for the three children of p:nvSpPr.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A shape (p:sp): its non-visual properties (name, placeholder), its shape properties, its style
 * and its text.
 */
public class ShapeElement2 extends ElementHandler {
	public boolean useBackgroundFill;
	public NonVisual nonVisualProps;
	public ShapePropertiesElement shapeProps;
	public ShapeStyleNode style;
	public TextPropertiesElement textBody;
	public ExtensionListModifyElement extensionList;

	@Override
	public void parseAttributes(Attributes attributes) {
		String s = attributes.getValue("useBgFill");
		// Only "1" or "true" set the flag; an absent attribute, "0" or "false" leave it false.
		useBackgroundFill = "1".equals(s) || "true".equals(s);
	}

	@Override
	public ElementHandler parseChild(String qName) {
		// A second child of the same name replaces the first handler, so only the last one is
		// kept.
		if ("nvSpPr".equals(qName)) {
			return nonVisualProps = new NonVisual();
		} else if ("spPr".equals(qName)) {
			return shapeProps = new ShapePropertiesElement();
		} else if ("style".equals(qName)) {
			return style = new ShapeStyleNode();
		} else if ("txBody".equals(qName)) {
			return textBody = new TextPropertiesElement();
		} else if ("extLst".equals(qName)) {
			return extensionList = new ExtensionListModifyElement();
		}
		// Any other child name ends the parse with this exception, unlike ShapeLocks, which reads
		// past unknown children with UnknownElement.
		throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '" + qName + "'!");
	}

	/** p:nvSpPr: the drawing properties, the shape locks and the placeholder. */
	public static class NonVisual extends ElementHandler {
		public DocPrElement drawingProps;
		public NonVisualDrawingShapeProperties shapeProps;
		public NonVisualDrawingPropsNode applicationProps;

		@Override
		public ElementHandler parseChild(String qName) {
			// ShapeConverter2 takes the shape's id, name and hidden flag from cNvPr and its
			// placeholder from nvPr.
			if ("cNvPr".equals(qName)) {
				return drawingProps = new DocPrElement();
			} else if ("cNvSpPr".equals(qName)) {
				return shapeProps = new NonVisualDrawingShapeProperties();
			} else if ("nvPr".equals(qName)) {
				return applicationProps = new NonVisualDrawingPropsNode();
			}
			throw new RuntimeException("Element 'CT_ShapeNonVisual' sholdn't have child element '" + qName + "'!");
		}
	}
}
