/*
 * Collects the pt children of a cubic Bezier segment as AdjPoint2D handlers in document order,
 * keeping as many points as appear with no count enforced. The element reads no attributes, and
 * other child names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Path2DCubicBezierTo extends ElementHandler {
	//  The point elements which define the cubic bezier curve for this shape
	public List points = new ArrayList();

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;
		if ("pt".equals(strURI)) {
			elementHandler = new AdjPoint2D();
			points.add(elementHandler);
		}
		else {
			throw new RuntimeException("Element 'CT_Path2DCubicBezierTo' sholdn't have child element '" + strURI + "'!");
		}

		return elementHandler;
	}
}
