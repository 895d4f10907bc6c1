/*
 * Maps each DrawingML fill element that can appear in a theme fill style list to its handler:
 * noFill, solidFill, gradFill, blipFill, pattFill and grpFill. All six handlers share the one
 * FillConsumer passed in, which receives the FillStyle values they produce.
 */
package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.OOXML.drawing.elements.fill.PictureFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.FillConsumer;
import com.lanrobex.office.OOXML.drawing.elements.fill.GradFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.GrpFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.NoFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.PatternFillElement;
import com.lanrobex.office.OOXML.drawing.elements.fill.SolidFillElement;

import java.util.HashMap;

/**
 * Dispatches the fill elements of a theme fill style list.
 */

public class FillStyles extends NamespaceDispatcher {

	public FillStyles(FillConsumer consumer) {
		super(null);

		HashMap<String, ElementHandler> drawingMap = new HashMap<String, ElementHandler>();
		drawingMap.put("noFill", new NoFillElement(consumer));
		drawingMap.put("solidFill", new SolidFillElement(consumer));
		drawingMap.put("gradFill", new GradFillElement(consumer));
		drawingMap.put("blipFill", new PictureFillElement(consumer));
		drawingMap.put("pattFill", new PatternFillElement(consumer));
		drawingMap.put("grpFill", new GrpFillElement(consumer));
		// The map is registered under id -1000, which ThemePart binds to the DrawingML main
		// namespace, so these local names are matched only for elements in that namespace.
		handlers.put(-1000, drawingMap);
	}
}
