/*
 * Builds a CT_Stroke from a stroke element. startElement copies the element's attributes onto the
 * model, and onChildElement hands left, top, right, bottom and column children to their own
 * parsers. Each of those parsers reports back through accept(CT_StrokeChild), which adds its
 * result to the same model. The finished stroke is passed to the StrokeListener only when the
 * element ends, so the listener receives it with its side and column children already added.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.office.CT_StrokeChild;
import com.lanrobex.office.wio.convert.docx.shapes.vml.BottomStrokeElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.ColumnStrokeElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.LeftStrokeElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.RightStrokeElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.StrokeParser;
import com.lanrobex.office.wio.convert.docx.shapes.vml.TopStrokeParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StrokeHandler extends ElementHandler implements StrokeParser.StrokeListener {

	/**
	 * Receives the completed stroke in endElement. It is left null if the constructor receives
	 * null.
	 */
	protected StrokeListener listener;;

	public StrokeHandler(StrokeListener listener) {
		super(-5, "stroke");
		if(listener != null)
			this.listener = listener;
		// Created in the constructor so the attribute copy and the child callbacks all write into
		// one object.
		stroke = new CT_Stroke();
		stroke.setTagName("stroke");
	}
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException
	{
		super.endElement(reader);
		// Delivered after the base end handling, once every child has reported, rather than at the
		// start tag as TextPathHandler does.
		this.listener.accept(stroke);
	}
	
	@Override
	public void startElement(String localName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(localName, attributes, reader);
		
		// Attributes in namespace id -6 are read as that prefix plus the local name, and the rest
		// by bare name. Any absent attribute leaves the model's initial value in place.
		String ns_vml = reader.findNamespaceById(-6).getPrefix();
		
		String althref = attributes.getValue(ns_vml + "althref");
		if (althref != null){
			stroke.althref = althref;
		}
		String color = attributes.getValue("color");
		if (color != null){
			stroke.color = color;
		}
		String color2 = attributes.getValue("color2");
		if (color2 != null){
			stroke.color2 = color2;
		}
		String dashstyle = attributes.getValue("dashstyle");
		if (dashstyle != null){
			stroke.dashstyle = dashstyle;
		}
		String endarrow = attributes.getValue("endarrow");
		if (endarrow != null){
			stroke.endarrow = endarrow;
		}
		String endarrowlength = attributes.getValue("endarrowlength");
		if (endarrowlength != null){
			stroke.endarrowlength = endarrowlength;
		}
		String endarrowwidth = attributes.getValue("endarrowwidth");
		if (endarrowwidth != null){
			stroke.endarrowwidth = endarrowwidth;
		}
		String endcap = attributes.getValue("endcap");
		if (endcap != null){
			stroke.endcap = endcap;
		}
		String filltype = attributes.getValue("filltype");
		if (filltype != null){
			stroke.filltype = filltype;
		}
		String forcedash = attributes.getValue(ns_vml + "forcedash");
		if (forcedash != null){
			stroke.forcedash = forcedash;
		}
		String href = attributes.getValue(ns_vml + "href");
		if (href != null){
			stroke.href = href;
		}
		String id = attributes.getValue("id");
		if (id != null){
			stroke.id = id;
		}
		String imagealignshape = attributes.getValue("imagealignshape");
		if (imagealignshape != null){
			stroke.imagealignshape = imagealignshape;
		}
		String imageaspect = attributes.getValue("imageaspect");
		if (imageaspect != null){
			stroke.imageaspect = imageaspect;
		}
		String imagesize = attributes.getValue("imagesize");
		if (imagesize != null){
			stroke.imagesize = imagesize;
		}
		String insetpen = attributes.getValue("insetpen");
		if (insetpen != null){
			stroke.insetpen = insetpen;
		}
		String joinstyle = attributes.getValue("joinstyle");
		if (joinstyle != null){
			stroke.joinstyle = joinstyle;
		}
		String linestyle = attributes.getValue("linestyle");
		if (linestyle != null){
			stroke.linestyle = linestyle;
		}
		String miterlimit = attributes.getValue("miterlimit");
		if (miterlimit != null){
			stroke.miterlimit = miterlimit;
		}
		String on = attributes.getValue("on");
		if (on != null){
			stroke.on = on;
		}
		String opacity = attributes.getValue("opacity");
		if (opacity != null){
			stroke.opacity = opacity;
		}
		String relid = attributes.getValue(ns_vml + "relid");
		if (relid != null){
			stroke.relid = relid;
		}
		String src = attributes.getValue("src");
		if (src != null){
			stroke.src = src;
		}
		String startarrow = attributes.getValue("startarrow");
		if (startarrow != null){
			stroke.startarrow = startarrow;
		}
		String startarrowlength = attributes.getValue("startarrowlength");
		if (startarrowlength != null){
			stroke.startarrowlength = startarrowlength;
		}
		String startarrowwidth = attributes.getValue("startarrowwidth");
		if (startarrowwidth != null){
			stroke.startarrowwidth = startarrowwidth;
		}
		String title = attributes.getValue(ns_vml + "title");
		if (title != null){
			stroke.title = title;
		}
		String weight = attributes.getValue("weight");
		if (weight != null){
			stroke.weight = weight;
		}
		// A second id is read from namespace id -200 into id2, so an element carrying both a bare
		// id and a prefixed one keeps them apart in id and id2.
		String ns_p = reader.findNamespaceById(-200).getPrefix();
		String id2 = attributes.getValue(ns_p + "id");
		if (id2 != null){
			stroke.id2 = id2;
		}
	}

	/**
	 * Callback for the side and column parsers started in onChildElement. Each parsed child is
	 * added to stroke unchanged.
	 */
	@Override
	public void accept(CT_StrokeChild child) {
		stroke.addMember(child);
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String localName, Attributes attributes)
			throws SAXException {
		String strRet = null;
		
		// All recognised children come from namespace id -6. A name matching none of the five
		// below goes to skipElement and adds nothing to stroke.
		strRet = stripNamespace(localName, reader.findNamespaceById(-6));
		if (0 == strRet.compareTo("left"))
		{
			LeftStrokeElement parser = new LeftStrokeElement(this);
			startChild(parser, reader, localName, attributes);
		}
		else if (0 == strRet.compareTo("top"))
		{
			TopStrokeParser parser = new TopStrokeParser(this);
			startChild(parser, reader, localName, attributes);
		}
		else if (0 == strRet.compareTo("right"))
		{
			RightStrokeElement parser = new RightStrokeElement(this);
			startChild(parser, reader, localName, attributes);	
		}
		else if (0 == strRet.compareTo("bottom"))
		{
			BottomStrokeElement parser = new BottomStrokeElement(this);
			startChild(parser, reader, localName, attributes);	
		}
		else if (0 == strRet.compareTo("column"))
		{
			ColumnStrokeElement parser = new ColumnStrokeElement(this);
			startChild(parser, reader, localName, attributes);	
		}
		else
		{
			reader.skipElement();
		}
	}
	/**
	 * Public model being built. It holds both the copied attribute values and the added child
	 * parts.
	 */
	public CT_Stroke stroke;
	
	/**
	 * Callback type for callers such as ShapetypeHandler. It is separate from
	 * StrokeParser.StrokeListener, which this class itself implements to collect CT_StrokeChild
	 * parts.
	 */
	public interface StrokeListener{
		void accept(CT_Stroke stroke);
	}
	
}
