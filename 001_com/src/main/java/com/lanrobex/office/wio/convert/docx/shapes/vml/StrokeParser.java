/*
 * Fills a CT_StrokeChild from the attributes of a stroke element and passes it to a listener. The
 * base class takes its scope and tag name from a subclass and has no listener argument. Each
 * subclass must therefore set the listener, and any extra model fields, in its own constructor
 * before parsing begins. One model object is reused across calls, and only attributes that are
 * present overwrite it.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_StrokeChild;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

public class StrokeParser extends ElementHandler {
	public interface StrokeListener {
		void accept(CT_StrokeChild strokeChild);
	}

	/**
	 * Left for subclasses to assign; this class never sets it.
	 */
	protected StrokeListener listener;
	public CT_StrokeChild strokeChild;

	/**
	 * The tag name given here is stored on the model as well as passed to the base handler, so the
	 * two agree.
	 */
	public StrokeParser(int scope, String name) {
		super(scope, name);
		this.strokeChild = new CT_StrokeChild();
		this.strokeChild.setTagName(name);
		
	}
	@Override
	public void startElement(String uri, Attributes attrs,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attrs, reader);
		String val;
		if ((val = attrs.getValue("althref")) != null)
			strokeChild.althref = val;
		if ((val = attrs.getValue("color")) != null)
			strokeChild.color = val;
		if ((val = attrs.getValue("color2")) != null)
			strokeChild.color2 = val;
		if ((val = attrs.getValue("dashstyle")) != null)
			strokeChild.dashstyle = val;
		if ((val = attrs.getValue("endarrow")) != null)
			strokeChild.endarrow = val;
		if ((val = attrs.getValue("endarrowlength")) != null)
			strokeChild.endarrowlength = val;
		if ((val = attrs.getValue("endarrowwidth")) != null)
			strokeChild.endarrowwidth = val;
		if ((val = attrs.getValue("endcap")) != null)
			strokeChild.endcap = val;
		if ((val = attrs.getValue("filltype")) != null)
			strokeChild.filltype = val;
		if ((val = attrs.getValue("forcedash")) != null)
			strokeChild.forcedash = val;
		if ((val = attrs.getValue("href")) != null)
			strokeChild.href = val;
		if ((val = attrs.getValue("imagealignshape")) != null)
			strokeChild.imagealignshape = val;
		if ((val = attrs.getValue("imageaspect")) != null)
			strokeChild.imageaspect = val;
		if ((val = attrs.getValue("imagesize")) != null)
			strokeChild.imagesize = val;
		if ((val = attrs.getValue("insetpen")) != null)
			strokeChild.insetpen = val;
		if ((val = attrs.getValue("joinstyle")) != null)
			strokeChild.joinstyle = val;
		if ((val = attrs.getValue("linestyle")) != null)
			strokeChild.linestyle = val;
		// This is the only attribute converted from text. The text goes through a double, so "8"
		// becomes the BigDecimal 8.0. Text that is not a number throws NumberFormatException out
		// of startElement, leaving the model with only the attributes copied before this one.
		if ((val = attrs.getValue("miterlimit")) != null)
			strokeChild.miterlimit = BigDecimal.valueOf(Double
					.parseDouble(val));
		if ((val = attrs.getValue("on")) != null)
			strokeChild.on = val;
		if ((val = attrs.getValue("opacity")) != null)
			strokeChild.opacity = val;
		if ((val = attrs.getValue("src")) != null)
			strokeChild.src = val;
		if ((val = attrs.getValue("startarrow")) != null)
			strokeChild.startarrow = val;
		if ((val = attrs.getValue("startarrowlength")) != null)
			strokeChild.startarrowlength = val;
		if ((val = attrs.getValue("startarrowwidth")) != null)
			strokeChild.startarrowwidth = val;
		if ((val = attrs.getValue("title")) != null)
			strokeChild.title = val;
		if ((val = attrs.getValue("weight")) != null)
			strokeChild.weight = val;
		
		// Here ext is read last, under the prefix bound to namespace id -5, just before the
		// listener gets the model.
		String namespace = reader.findNamespaceById(-5).getPrefix();
			if ((val = attrs.getValue(namespace + "ext")) != null)
				strokeChild.ext = val;
		listener.accept(strokeChild);
	}
}
