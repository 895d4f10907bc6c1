/*
 * Reads the attributes of a callout element into a CT_Callout and hands it to the listener as soon
 * as the start tag is processed. The constructor creates the CT_Callout and tags it "callout".
 * startElement copies each attribute that is present as a raw string, then calls onCalloutParsed
 * once. That call comes before any child content or the end tag, so the object reported holds only
 * the start tag's attribute data.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_Callout;

import org.xml.sax.Attributes;

public class CalloutElement extends ElementHandler{

	/**
	 * Filled in place by startElement, and the listener receives this same instance.
	 */
	public CT_Callout callout;
	protected CalloutListener listener;
	
	public interface CalloutListener
	{
		public void onCalloutParsed(CT_Callout callout);
	}
	
	public CalloutElement (CalloutListener listener)
	{
		super(-6,"callout");
		if(listener != null)
			this.listener = listener;
		
		callout = new CT_Callout();
		callout.setTagName("callout");
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		String sValue = null;
     
		// Each attribute is copied only when present, so an absent one leaves the matching
		// CT_Callout field as it was.
		sValue = attrs.getValue("accentbar");
		if (sValue != null) {
			callout.accentbar= sValue;
		}

		sValue = attrs.getValue("angle");
		if (sValue != null) {
			callout.angle= sValue;
		}

		sValue = attrs.getValue("distance");
		if (sValue != null) {
			callout.distance= sValue;
		}

		sValue = attrs.getValue("drop");
		if (sValue != null) {
			callout.drop= sValue;
		}

		sValue = attrs.getValue("dropauto");
		if (sValue != null) {
			callout.dropauto= sValue;
		}

		sValue = attrs.getValue("gap");
		if (sValue != null) {
			callout.gap= sValue;
		}

		sValue = attrs.getValue("length");
		if (sValue != null) {
			callout.length= sValue;
		}

		sValue = attrs.getValue("lengthspecified");
		if (sValue != null) {
			callout.lengthspecified= sValue;
		}

		sValue = attrs.getValue("minusx");
		if (sValue != null) {
			callout.minusx= sValue;
		}

		sValue = attrs.getValue("minusy");
		if (sValue != null) {
			callout.minusy= sValue;
		}

		sValue = attrs.getValue("on");
		if (sValue != null) {
			callout.on= sValue;
		}

		sValue = attrs.getValue("textborder");
		if (sValue != null) {
			callout.textborder= sValue;
		}

		sValue = attrs.getValue("type");
		if (sValue != null) {
			callout.type= sValue;
		}
		
		// The ext attribute is namespace-qualified, so its name is built from the prefix of
		// namespace id -5 rather than looked up bare.
		String namespace = parser.findNamespaceById(-5).getPrefix();
		
		sValue = attrs.getValue(namespace + "ext");
		if (sValue != null) {
			callout.ext= sValue;
		}
		
		listener.onCalloutParsed(callout);
	}
	
}
