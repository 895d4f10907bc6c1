/*
 * Copies the attributes of a skew element onto a single CT_Skew created in the constructor, then
 * hands that object to the listener on each start tag. Only attributes that are present are
 * written, so values from an earlier element survive when a later one omits them.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_Skew;

import org.xml.sax.Attributes;

public class SkewParser extends ElementHandler {
	public interface SkewListener {
		void accept(CT_Skew skew);
	}

	protected SkewListener listener;
	public CT_Skew skew;

	public SkewParser(SkewListener listener) {
		super(-6, "skew");
		if (listener != null)
			this.listener = listener;
		this.skew = new CT_Skew();
		this.skew.setTagName("skew");
		
	}
	@Override
	public void startElement(String uri, Attributes attrs,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attrs, reader);
		String val;
		// Only ext carries a prefix, taken from the reader's binding for namespace id -5; matrix,
		// offset, origin and the rest stay raw strings and are not parsed.
		String namespace = reader.findNamespaceById(-5).getPrefix();
			if ((val = attrs.getValue(namespace + "ext")) != null)
				skew.ext = val;
		if ((val = attrs.getValue("id")) != null)
			skew.id = val;
		if ((val = attrs.getValue("matrix")) != null)
			skew.matrix = val;
		if ((val = attrs.getValue("offset")) != null)
			skew.offset = val;
		if ((val = attrs.getValue("on")) != null)
			skew.on = val;
		if ((val = attrs.getValue("origin")) != null)
			skew.origin = val;
		
		listener.accept(skew);
	}
}
