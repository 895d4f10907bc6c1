/*
 * Parses one path element. startElement reads the path's size and fill and stroke flags and calls
 * startPath on the shared PathBuilder. The base dispatcher then sends each child command to the
 * handler mapped to its local name. Each command handler appends to the same builder, so commands
 * follow startPath in document order.
 */
package com.lanrobex.office.OOXML.drawing.elements.path;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.OOXML.drawing.PathBuilder;
import com.lanrobex.office.OOXML.values.BooleanAttribute;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class PathElement extends NamespaceDispatcher {
	PathBuilder pathBuilder;

	public PathElement(PathBuilder pathBuilder) {
		super(-1000, "path");
		this.pathBuilder = pathBuilder;
		// The handlers are created once and reused for every path this element parses.
		HashMap<String, ElementHandler> commands = new HashMap<String, ElementHandler>();
		commands.put("close", new CloseElement(pathBuilder));
		commands.put("moveTo", new MoveToElement(pathBuilder));
		commands.put("lnTo", new LineToElement(pathBuilder));
		commands.put("arcTo", new ArcTo(pathBuilder));
		commands.put("quadBezTo", new QuadBezTo(pathBuilder));
		commands.put("cubicBezTo", new CubicBezTo(pathBuilder));
		// Registered under the same -1000 key that the other handlers in these files use.
		handlers.put(-1000, commands);
	}

	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader) throws OOXMLException {
		String attval = getAttribute(attr, "w", reader);
		// Width and height default to 21600 when absent, and a non-numeric value throws
		// NumberFormatException.
		int w = attval != null ? Integer.parseInt(attval) : 21600;
		String attval1 = getAttribute(attr, "h", reader);
		int h = attval1 != null ? Integer.parseInt(attval1) : 21600;
		String attval2 = getAttribute(attr, "fill", reader);
		// fill and stroke default to true when absent.
		boolean fill = attval2 != null ? BooleanAttribute.parseBoolean(attval2) : true;
		String attval3 = getAttribute(attr, "stroke", reader);
		boolean stroke = attval3 != null ? BooleanAttribute.parseBoolean(attval3) : true;
		// Must come before super.startElement so that child commands are added to this new path.
		pathBuilder.startPath(w, h, fill, stroke);
		super.startElement(name, attr, reader);
	}
}
