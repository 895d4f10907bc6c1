/*
 * Parses the styles root: docDefaults goes to one builder, and each style element is parsed by a
 * single shared StyleHandler whose result is pushed to the DocxParseContext. RootHandler handles
 * children while they are docDefaults. The first other child makes it install a
 * StyleElementHandler for the rest. A finished style is collected lazily, when the next style
 * starts or when the styles element ends. The dispatchers reach their owner, and the owner reaches
 * the document, through weak references.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.StartElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.DrawingElement;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StylesHandler extends ElementHandler {

	static class StyleElementHandler implements StartElementHandler {
		WeakReference<StylesHandler> owner;
		public StyleElementHandler(StylesHandler parent) {
			owner = new WeakReference<StylesHandler>(parent);
		}

		@Override
		public void onChildElement(OOXMLSaxReader reader, String uri, Attributes attrs)
				throws SAXException {
			StylesHandler parent = owner.get();

			String localName = parent.getLocalName(uri, reader);
			if(localName.compareTo(("style"))==0) {
				// Each style element is parsed by the single shared styleBuilder, so its
				// currentStyle must be read before the next style starts.
				parent.addParsedStyle();
				parent.startChild(parent.styleBuilder, reader, uri, attrs);
			}
			else {
				// Children other than style are passed to reader.skipElement instead of a handler.
				reader.skipElement();
			}
		}
	}
	
	// Handles the first child: docDefaults, or else switches to per-style handling.
	static class RootHandler implements StartElementHandler {
		WeakReference<StylesHandler> owner;
		public RootHandler(StylesHandler parent) {
			owner = new WeakReference<StylesHandler>(parent);
		}

		@Override
		public void onChildElement(OOXMLSaxReader reader, String uri, Attributes attrs)
				throws SAXException {
			StylesHandler parent = owner.get();
			String localName = parent.getLocalName(uri, reader);

			if(localName.compareTo("docDefaults")==0)
				parent.startChild(parent.defaultsBuilder, reader, uri, attrs);
			else {
				// The current child is forwarded to the new handler so it is parsed too, then the
				// new handler takes over all later children.
				StyleElementHandler styleElement = new StyleElementHandler(parent);
				styleElement.onChildElement(reader, localName, attrs);
				parent.handler = styleElement;
			}
		}
	}
	
	protected StartElementHandler handler;
	protected StyleHandler styleBuilder;
	protected DocDefaultsHandler defaultsBuilder;

	protected WeakReference<DocxParseContext> documentRef;

	public StylesHandler(DocxParseContext document) {
		super("styles");

		if(document!=null) {
			documentRef = new WeakReference<DocxParseContext>(document);
			handler = new RootHandler(this);
			styleBuilder = new StyleHandler(document);
			defaultsBuilder = new DocDefaultsHandler(document);
		}
	}
	
	@Override
	public void onChildElement(OOXMLSaxReader reader, String uri, Attributes attrs) throws SAXException {
		// Delegates to whichever dispatcher is current, so the same entry point serves both the
		// docDefaults phase and the style phase.
		handler.onChildElement(reader, uri, attrs);
	}

	/**
	 * Hands the style that styleBuilder read last to the document, once. Only StyleHandler
	 * results are added; the docDefaults result is not.
	 */
	protected void addParsedStyle() {
		// Reading and then clearing currentStyle means one parsed style is added at most once,
		// even if this runs again before another style is parsed.
		DrawingElement drawingElement = styleBuilder.currentStyle;
		if (drawingElement != null) {
			styleBuilder.currentStyle = null;
			documentRef.get().addObject(drawingElement);
		}
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		// The last style has no following style to flush it, so it is added here.
		addParsedStyle();
	}
}
