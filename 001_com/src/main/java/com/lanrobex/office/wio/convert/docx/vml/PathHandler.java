/*
 * Reads the attributes of a VML path element into a CT_Path and reports it through PathCallback
 * once the opening tag has been processed. Four connection and extrusion attributes are read with
 * the prefix of namespace -6, and the rest by bare name; every value is kept as an unparsed
 * string.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Path;

import org.xml.sax.Attributes;

public class PathHandler extends ElementHandler {
	public CT_Path path;
	protected PathCallback callback;
	/**
	 * A null callback is accepted; in that case the result can only be reached through the public
	 * path field.
	 */
	public PathHandler(PathCallback callback) {
		super(-5, "path");
		if (callback != null)
			this.callback = callback;
		this.path = new CT_Path();
		path.setTagName("path");
	}
	@Override
	public void startElement(String name, Attributes attrs, OOXMLSaxReader handler)
			throws OOXMLException {
		super.startElement(name, attrs, handler);
		String namespace = handler.findNamespaceById(-6).getPrefix();
		String value;
		value = attrs.getValue("arrowok");
		if (value != null)	path.arrowok = value;
		value = attrs.getValue(namespace + ("connectangles"));
		if (value != null)	path.connectangles = value;
		value =	attrs.getValue(namespace + ("connectlocs"));
		if (value != null)	path.connectlocs = value;
		value = attrs.getValue( namespace + ("connecttype"));
		if (value != null)	path.connecttype = value;
		value = attrs.getValue(namespace + ("extrusionok"));
		if (value != null)	path.extrusionok = value;
		value = attrs.getValue("fillok");
		if (value != null)	path.fillok = value;
		value = attrs.getValue("gradientshapeok");
		if (value != null)	path.gradientshapeok =  value;
		value = attrs.getValue("id");
		if (value != null)	path.id = value;
		value = attrs.getValue("insetpenok");
		if (value != null)	path.insetpenok = value;
		value = attrs.getValue("limo");
		if (value != null)	path.limo = value;
		value = attrs.getValue("shadowok");
		if (value != null)	path.shadowok = value;
		value = attrs.getValue("textboxrect");
		if (value != null)	path.textboxrect = value;
		value = attrs.getValue("textpathok");
		if (value != null)	path.textpathok = value;
		value = attrs.getValue("v");
		if (value != null)	path.v = value;
		// Delivery happens here at the start tag, not at the end, so the receiver gets the path
		// with only its attributes filled in.
		if (this.callback != null)
			this.callback.accept(path);
	}
	public static interface PathCallback
	{
		public void accept(CT_Path path);
	}

}
