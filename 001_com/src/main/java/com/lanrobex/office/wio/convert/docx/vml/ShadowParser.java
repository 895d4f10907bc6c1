/*
 * Reads the attributes of a shadow element into a CT_Shadow and reports it to a Listener. The
 * report comes at the end of startElement, as soon as the attributes are copied, so the object
 * delivered holds attribute values only.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.CT_Shadow;

import org.xml.sax.Attributes;

public class ShadowParser extends ElementHandler
{
	/**
	 * Receives the shadow from startElement; assigned only when the constructor argument is
	 * non-null.
	 */
	protected Listener listener;
	public CT_Shadow shadow;
	public static interface Listener
	{
		void onShadowParsed(CT_Shadow shadow);
	}
	
	public ShadowParser(Listener listener)
	{
		super(-5, "shadow");
		if (listener != null) {
			this.listener = listener;
		}
		this.shadow = new CT_Shadow();
		
		this.shadow.setTagName("shadow");
	}
	
	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException
	{
		super.startElement(name, attributes, reader);
		
		// Every attribute is unprefixed and stored as a raw string, each only when present; absent
		// ones keep CT_Shadow's initial values.
		String color = attributes.getValue( "color");
		if( color != null) {
			this.shadow.color = color;
		}
		String color2 = attributes.getValue( "color2");
		if( color2 != null) {
			this.shadow.color2 = color2;
		}
		String id = attributes.getValue( "id");
		if( id != null) {
			this.shadow.id = id;
		}
		String matrix = attributes.getValue( "matrix");
		if( matrix != null) {
			this.shadow.matrix = matrix;
		}
		String obscured = attributes.getValue( "obscured");
		if( obscured != null) {
			this.shadow.obscured = obscured;
		}
		String offset = attributes.getValue( "offset");
		if( offset != null) {
			this.shadow.offset = offset;
		}
		String offset2 = attributes.getValue( "offset2");
		if( offset2 != null) {
			this.shadow.offset2 = offset2;
		}
		String on = attributes.getValue( "on");
		if( on != null) {
			this.shadow.on = on;
		}
		String opacity = attributes.getValue( "opacity");
		if( opacity != null) {
			this.shadow.opacity = opacity;
		}
		String origin = attributes.getValue( "origin");
		if( origin != null) {
			this.shadow.origin = origin;
		}
		String type = attributes.getValue( "type");
		if( type != null) {
			this.shadow.type = type;
		}
		// The listener gets the same CT_Shadow instance that this parser exposes in its public
		// shadow field.
		this.listener.onShadowParsed(shadow);
	}
	

}
