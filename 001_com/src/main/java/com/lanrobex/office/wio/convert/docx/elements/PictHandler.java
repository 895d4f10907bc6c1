/*
 * Dispatches each child of a pict element to a shape-specific handler chosen by the child's local
 * name. Every handler receives the same content sink and relations listener held here, and all
 * except the shapetype handler also receive the vmlMode flag. Between the start and end of the
 * pict element, the reader's listener is set to the relations listener. When the element ends, the
 * listener is cleared.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.vml.ArcShape;
import com.lanrobex.office.wio.convert.docx.vml.CurveParser;
import com.lanrobex.office.wio.convert.docx.vml.GroupParser;
import com.lanrobex.office.wio.convert.docx.vml.ImageHandler;
import com.lanrobex.office.wio.convert.docx.vml.LineParser;
import com.lanrobex.office.wio.convert.docx.vml.OvalShape;
import com.lanrobex.office.wio.convert.docx.vml.PolyLineHandler;
import com.lanrobex.office.wio.convert.docx.vml.RectShape;
import com.lanrobex.office.wio.convert.docx.vml.RoundRectParser;
import com.lanrobex.office.wio.convert.docx.vml.ShapeReader;
import com.lanrobex.office.wio.convert.docx.vml.ShapetypeHandler;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictHandler extends ElementHandler {
	
	/**
	 * Parses a &lt;w:pict&gt; element and hands each VML shape child to its own handler.
	 */
	
	protected OOXMLSaxReader.ElementListener relations;
	
	protected DocxContentSink context;
	
	/**
	 * Forwarded unchanged to every shape handler built in onChildElement except ShapetypeHandler.
	 */
	protected boolean vmlMode = false;

	/**
	 * Relations is stored only when non-null, and context only when relations is also non-null. So
	 * passing a null relations listener leaves both fields null, whatever context was given.
	 * vmlMode is always stored.
	 */
	public PictHandler(DocxContentSink context, OOXMLSaxReader.ElementListener relations, boolean vmlMode) {
		super("pict");
		if (relations != null) {
			this.relations = relations;	
			if (context != null){
				this.context = context;
			}
		}
		this.vmlMode = vmlMode;
	}
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		// Removes the listener installed in startElement once this element and its children have
		// been handled.
		reader.clearListener();
	}
	@Override
	public void startElement(String tag, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tag, attributes, reader);
		// set relations
		try {
			// Makes the relations listener current for the span of this element. An IOException
			// from setListener is rethrown wrapped in OOXMLException, the only checked type this
			// method declares.
			reader.setListener(relations);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}
	
	@Override
	public void onChildElement(OOXMLSaxReader reader, String tag, Attributes attributes) throws SAXException {
		
		// The local name comes from stripping the namespace that the reader finds for id -5. The
		// comparisons below use compareTo(...) == 0, which is the same exact, case-sensitive match
		// as equals.
		final String name = stripNamespace(tag, reader.findNamespaceById(-5));
		
		if (name.compareTo("arc") == 0) {
			startChild(new ArcShape(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("curve") == 0) {
			startChild(new CurveParser(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("group") == 0) {
			startChild(new GroupParser(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("image") == 0) {
			startChild(new ImageHandler(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("line") == 0) {
			startChild(new LineParser(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("oval") == 0) {
			startChild(new OvalShape(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("polyline") == 0) {
			startChild(new PolyLineHandler(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("rect") == 0) {
			startChild(new RectShape(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("roundrect") == 0) {
			startChild(new RoundRectParser(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("shape") == 0) {
			startChild(new ShapeReader(context,relations, vmlMode), reader, tag, attributes);
		} else if (name.compareTo("shapetype") == 0) {
			// Unlike the other branches, this handler is built without the vmlMode flag.
			startChild(new ShapetypeHandler(context,relations), reader, tag, attributes);
		} else {
			// Any child whose name matches none of the branches above gets no handler and is
			// passed to reader.skipElement.
			reader.skipElement();
		}
	}
}
