/*
 * Records a drawing element as a raw byte range instead of parsing its content. startElement
 * attaches the shared element listener to the stream. The anchor or inline child then reports its
 * name, id, height, overlap flag and wrap type into fields through onAnchor or onInline.
 * endElement detaches the listener, measures the captured range and hands it, with those fields,
 * to the content sink. The sink and the listener are held only through weak references, so they
 * must stay alive elsewhere while the element is read.
 */
package com.lanrobex.office.wio.convert.docx.drawing;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.drawing2.DrawingAnchor;
import com.lanrobex.office.OOXML.drawing2.InlineElement;
import com.lanrobex.office.wio.convert.docx.UnknownDataTypes;
import com.lanrobex.office.wio.convert.docx.elements.DocxContentSink;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingHandler extends ElementHandler
    implements DrawingAnchor.AnchorListener, InlineElement.InlineListener {

	public DrawingHandler(DocxContentSink document,
                          OOXMLSaxReader.ElementListener context)
	{
		super("drawing");
		
		this.document = new WeakReference<DocxContentSink>(document);
		this.context = new WeakReference<OOXMLSaxReader.ElementListener>(context);
		
		// Both child parsers are built once and reused, and each reports back to this handler
		// through its listener callback.
		anchorParser = new DrawingAnchor(this);
		inlineParser = new InlineElement(this);
	}

	@Override
	protected void endElement(OOXMLSaxReader stream)
			throws OOXMLException {
		super.endElement(stream);
		// Detaches the listener that startElement attached, before the range is measured.
		stream.clearListener();
		try {
			// The drawing is kept as raw data: the byte range captured by the listener.
			final int end = context.get().onEnd();
			final int start = (int) context.get().getBytesRead();
			final SimpleUnknownDataProperty property =
					new SimpleUnknownDataProperty(UnknownDataTypes.DRAWING, start, end - start);
			// If no anchor or inline child reported, the fields still hold their Java defaults: a
			// null name, zero ints and false.
			document.get().addUnknownDataWithFlag(name, drawingId, size, allowOverlap, wrapType, property);
		}
		catch(IOException ex) {
			throw new OOXMLException(ex);
		}
	}
	
	@Override
	public void startElement(String uri, Attributes attributes, OOXMLSaxReader stream)
			throws OOXMLException
	{
		super.startElement(uri, attributes, stream);
		
		final OOXMLSaxReader.ElementListener listener = context.get();
		try {
			// Attaches the shared listener to the stream for the duration of this element, and
			// endElement clears it again.
			stream.setListener(listener);
		}
		catch(IOException ex) {
			throw new OOXMLException(ex);
		}
	}
	
	@Override
	public void onChildElement(OOXMLSaxReader context, String uri, Attributes attributes) throws SAXException {
	    String name = stripNamespace(
	            uri, context.findNamespaceById(-1001));
	    
	    // The match is exact and case-sensitive, and any child other than anchor or inline stops
	    // parsing with an OOXMLException.
	    if (name.compareTo("anchor") == 0) {
	    	startChild(anchorParser, context, uri, attributes);
	    }
	    else if (name.compareTo("inline") == 0) {
	    	startChild(inlineParser, context, uri, attributes);
	    }
	    else {
	    	throw new OOXMLException();
	    }
	}
	
	@Override
	public void onAnchor(String name, int wId, int height, boolean behindText, int wrap) {
		this.name = name;
		this.drawingId = wId;
		this.size = height;
		this.allowOverlap = behindText;
		this.wrapType = wrap;
	}
	
	@Override
	public void onInline(String name, int wId, int height, int wrap) {
		this.name = name;
		this.drawingId = wId;
		this.size = height;
		// Unlike onAnchor, which copies behindText, the inline path stores false. Both callbacks
		// write the same fields, so the last child reported decides what endElement sends.
		this.allowOverlap = false;
		this.wrapType = wrap;
	}
	
	protected WeakReference<DocxContentSink> document;
	protected DrawingAnchor anchorParser;
	protected InlineElement inlineParser;
	protected WeakReference<OOXMLSaxReader.ElementListener> context;
	
	protected String name;
	protected int drawingId;
	protected int size;
	protected int wrapType;
	protected boolean allowOverlap;
}
