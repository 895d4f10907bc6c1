/*
 * Collects two point children into one four-slot array and adds path command 3 once the second
 * point arrives.
 */
package com.lanrobex.office.OOXML.drawing.elements.path;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.PathBuilder;

import org.xml.sax.Attributes;

public class QuadBezTo extends PathCommandHandler {
	public QuadBezTo(PathBuilder pathBuilder) {
		super(pathBuilder);
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		// A fresh array for each element, so an array already passed to the builder is not reused.
		points = new String[4];
		pointIndex = 0;
		super.startElement(name, attr, reader);
	}

	@Override
	public void onPoint(String x, String y) {
		// The slots are x1, y1 for the control point, then x2, y2 for the end point.
		if (pointIndex == 0) {
			points[0] = x;
			points[1] = y;
			pointIndex = 1;
		} else {
			points[2] = x;
			points[3] = y;
			pathBuilder.addCommand(3, points);
		}
	}

	int pointIndex;
	String[] points;
}
