/*
 * Collects three point children into one six-slot array and adds path command 4 once the third
 * point arrives.
 */
package com.lanrobex.office.OOXML.drawing.elements.path;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing.PathBuilder;

import org.xml.sax.Attributes;

public class CubicBezTo extends PathCommandHandler {
	public CubicBezTo(PathBuilder pathBuilder) {
		super(pathBuilder);
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		// A fresh array and index for each element, so a builder that holds on to the array is not
		// overwritten by the next curve.
		points = new String[6];
		pointIndex = 0;
		super.startElement(name, attr, reader);
	}

	@Override
	public void onPoint(String x, String y) {
		// The slots are x1, y1, x2, y2, x3, y3, filled in the order the points arrive.
		if (pointIndex == 0) {
			points[0] = x;
			points[1] = y;
			pointIndex = 1;
		} else if (pointIndex == 1) {
			points[2] = x;
			points[3] = y;
			pointIndex = 2;
		} else {
			// Third point completes the curve
			points[4] = x;
			points[5] = y;
			pathBuilder.addCommand(4, points);
		}
	}

	int pointIndex;
	String[] points;
}
