/*
 * Reads an spPr element into a ShapeState. Geometry, fill and line children are looked up by local
 * name in a map registered under namespace id -1000, and the inherited dispatcher hands each one
 * to a handler that uses the same ShapeState as its consumer. xfrm and its off and ext children
 * are read in onChildElement itself, which the handler reaches again for them by pushing itself at
 * xfrm.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.ShapeState;
import com.lanrobex.office.OOXML.drawing.elements.fill.GradFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.GrpFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.NoFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.PatternFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.PictureFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.SolidColorElement;
import com.lanrobex.office.OOXML.ElementHandler;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * "spPr": the shape's position and size (xfrm), its geometry, fill and line, all handed to the
 * shape state.
 */
public class ShapePropertiesElement extends NamespaceDispatcher {

	protected ShapeState shapeState;

	public ShapePropertiesElement(ShapeState shapeState) {
		super(-1000, "spPr");
		this.shapeState = shapeState;
		// One handler object per name is built here and reused for every spPr this element reads.
		HashMap<String, ElementHandler> map = new HashMap<String, ElementHandler>();
		map.put("custGeom", new GeometryElement(shapeState));
		map.put("noFill", new NoFillElement(shapeState));
		map.put("solidFill", new SolidColorElement(shapeState));
		map.put("gradFill", new GradFillElement(shapeState));
		map.put("blipFill", new PictureFillElement(shapeState));
		map.put("pattFill", new PatternFillElement(shapeState));
		map.put("grpFill", new GrpFillElement(shapeState));
		map.put("ln", new LineElement(shapeState));
		handlers.put(-1000, map);
	}

	private static int intValue(String value) {
		// An absent attribute counts as 0; a non-integer value makes Integer.parseInt throw.
		return value != null ? Integer.parseInt(value) : 0;
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {
		String local = getLocalName(name, reader);
		if (local.equals("xfrm")) {
			shapeState.setRotation(intValue(getAttribute(attributes, "rot", reader)));
			String flip = getAttribute(attributes, "flipH", reader);
			// Only "1" and "true" set a flip; "0", "false", an absent attribute or any other text
			// clear it.
			shapeState.setHFlip(flip != null && (flip.equals("1") || flip.equals("true")));
			flip = getAttribute(attributes, "flipV", reader);
			shapeState.setVFlip(flip != null && (flip.equals("1") || flip.equals("true")));
			reader.pushHandler(this);
		} else if (local.equals("off")) {
			shapeState.setShapeTopLeftPoint(intValue(getAttribute(attributes, "x", reader)),
					intValue(getAttribute(attributes, "y", reader)));
			reader.skipElement();
		} else if (local.equals("ext")) {
			shapeState.setShapeSize(intValue(getAttribute(attributes, "cx", reader)),
					intValue(getAttribute(attributes, "cy", reader)));
			reader.skipElement();
		} else {
			super.onChildElement(reader, name, attributes);
		}
	}
}
