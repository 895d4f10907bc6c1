/*
 * Reads the namespace-qualified ext attribute of a complex element into a CT_Complex and reports
 * it to the listener right away from startElement.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_Complex;

import org.xml.sax.Attributes;

public class ComplexElement extends ElementHandler{

	public CT_Complex complex;
	protected ComplexListener listener;
	
	public interface ComplexListener
	{
		public void onComplexParsed(CT_Complex complex);
	}
	
	public ComplexElement (ComplexListener listener)
	{
		super(-6,"complex");
		if(listener != null)
			this.listener = listener;
		
		complex = new CT_Complex();
		complex.setTagName("complex");
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		// The attribute name is the prefix of namespace id -5 followed by "ext", so a bare "ext"
		// attribute does not match.
		String namespace = parser.findNamespaceById(-5).getPrefix();
		
		String sValue = null;
		
		sValue = attrs.getValue(namespace + "ext");
		if (sValue != null) {
			complex.ext= sValue;
		}
		
		// Called even when ext is absent, so the listener may receive an object with no ext set.
		listener.onComplexParsed(complex);
	}
	
}
