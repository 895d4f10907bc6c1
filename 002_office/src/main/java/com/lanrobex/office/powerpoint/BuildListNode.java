/*
 * Collects build entries into four lists, one per child element name. Each occurrence appends a
 * fresh handler, so repeats and document order are kept. The element takes no attributes, and any
 * other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class BuildListNode extends ElementHandler {
	// Elements
	public List bldP = new ArrayList();
	public List bldDgm = new ArrayList();
	public List bldOleChart = new ArrayList();
	public List bldGraphic = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler readChild(String localName) {
		// The lists are raw, so readers must cast each element back to that list's handler type,
		// for example BuildParagraphNode for bldP.
		ElementHandler handler;
		if ("bldP".equals(localName)) {
			handler = new BuildParagraphNode();
			bldP.add(handler);
			return handler;
		}
		if ("bldDgm".equals(localName)) {
			handler = new BuildDiagramNode();
			bldDgm.add(handler);
			return handler;
		}
		if ("bldOleChart".equals(localName)) {
			handler = new OleBuildChart();
			bldOleChart.add(handler);
			return handler;
		}
		if ("bldGraphic".equals(localName)) {
			handler = new GraphicalObjectBuild();
			bldGraphic.add(handler);
			return handler;
		}
		throw new RuntimeException("Element 'CT_BuildList' sholdn't have child element '" + localName + "'!");
	}

}
