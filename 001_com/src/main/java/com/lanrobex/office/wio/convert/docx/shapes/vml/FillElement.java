/*
 * Reads the type attribute and the namespace-qualified ext attribute of a fill element into a
 * CT_FillExt. It hands the object to the listener from startElement, as soon as the start tag is
 * read.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_FillExt;

import org.xml.sax.Attributes;

public class FillElement extends ElementHandler{

	public CT_FillExt fill;
	protected FillListener listener;
	
	public interface FillListener
	{
		public void onFillParsed(CT_FillExt fill);
	}
	
	public FillElement (FillListener listener)
	{
		super(-6,"fill");
		if(listener != null)
			this.listener = listener;
		
		fill = new CT_FillExt();
		fill.setTagName("fill");
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		String namespace = parser.findNamespaceById(-5).getPrefix();
		
		String sValue = null;
		
		// ext is matched as the id -5 namespace prefix plus "ext", while type below is matched
		// unqualified.
		sValue = attrs.getValue(namespace + "ext");
		if (sValue != null) {
			fill.ext= sValue;
		}
		
		sValue = attrs.getValue("type");
		if (sValue != null) {
			fill.type= sValue;
		}
		
		// Notified even if neither attribute is present.
		listener.onFillParsed(fill);
	}
	
}
