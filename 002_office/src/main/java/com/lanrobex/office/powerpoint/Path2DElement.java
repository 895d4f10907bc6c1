/*
 * Reads one path's size and drawing flags, then collects its commands: each of the six command
 * names gets a new handler of its own class, appended to the single pathCommands list.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Path2DElement extends ElementHandler {
	// Width
	public long width = 0;
	// Height
	public long height = 0;
	// Path Filling Mode
	public String fill = "norm";
	// Stroke
	public boolean stroke = true;
	// Extrusion OK
	public boolean extrusionOk = true;
	// Path Commands
	public List pathCommands = new ArrayList();
	
	@Override
	public void parseAttributes(Attributes attrs) {
		// w and h are parsed as long and stay 0 when absent; a non-numeric value throws
		// NumberFormatException.
		String strWidth = attrs.getValue("w");
		if (strWidth != null) {
			width = Long.parseLong(strWidth);
		}
		String strHeight = attrs.getValue("h");
		if (strHeight != null) {
			height = Long.parseLong(strHeight);
		}
		String strFill = attrs.getValue("fill");
		if (strFill != null) {
			// fill keeps the attribute text as it is, or "norm" when absent, and is not checked
			// against a set of names.
			fill = new String(strFill);
		}
		String strStroke = attrs.getValue("stroke");
		if (strStroke != null) {
			// stroke and extrusionOk default to true, so only a present value other than "1" or
			// "true" in any case turns them off.
			stroke = Boolean.parseBoolean(strStroke) || "1".equals(strStroke);
		}
		String strExtrusionOk = attrs.getValue("extrusionOk");
		if (strExtrusionOk != null) {
			extrusionOk = Boolean.parseBoolean(strExtrusionOk) || "1".equals(strExtrusionOk);
		}
	}
	
	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;
		// One list for all command kinds keeps, for example, moveTo, lnTo, close in the order they
		// appear, which separate fields per kind would lose.
		if ("close".equals(strURI)) {
			elementHandler = new Path2DClose();
			pathCommands.add(elementHandler);
		}
		else if ("moveTo".equals(strURI)) {
			elementHandler = new Path2DMoveTo();
			pathCommands.add(elementHandler);
		}
		else if ("lnTo".equals(strURI)) {
			elementHandler = new Path2DLineTo();
			pathCommands.add(elementHandler);
		}
		else if ("arcTo".equals(strURI)) {
			elementHandler = new Path2DArcTo();
			pathCommands.add(elementHandler);
		}
		else if ("quadBezTo".equals(strURI)) {
			elementHandler = new Path2DQuadBezierTo();
			pathCommands.add(elementHandler);
		}
		else if ("cubicBezTo".equals(strURI)) {
			elementHandler = new Path2DCubicBezierTo();
			pathCommands.add(elementHandler);
		}
		else {
			throw new RuntimeException("Element 'CT_Path2D' sholdn't have child element '" + strURI + "'!");
		}
		return elementHandler;
	}
	
}
