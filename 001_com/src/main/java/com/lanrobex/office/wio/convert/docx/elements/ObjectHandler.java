/*
 * Handles an object element and reports it to a DocxContentSink as unknown data. startElement
 * attaches the given ElementListener to the reader and reads the dxaOrig and dyaOrig sizes.
 * onChildElement passes a shape child to a ShapeElement and skips all other children, and the
 * shape handler reports a name back through onImageId. endElement detaches the listener, builds an
 * OBJECT SimpleUnknownDataProperty from the listener's byte positions, and hands it to the sink
 * with the name and size. Every start resets the name and sizes, so one instance can serve
 * successive objects.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.wio.convert.docx.UnknownDataTypes;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles an embedded object, recording its raw data range and original size.
 */
public class ObjectHandler extends ElementHandler implements ImageDataElement.ImageIdListener {

	protected WeakReference<OOXMLSaxReader.ElementListener> source;
	protected WeakReference<DocxContentSink> owner;
	protected ShapeElement shapeHandler;
	/**
	 * -1 marks a missing attribute. The size is converted only when both width and height are
	 * present.
	 */
	protected int originalWidth = -1;
	protected int originalHeight = -1;
	
	protected String name;

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		// The listener is detached before its positions are read, so it follows only the bytes of
		// this object element.
		reader.clearListener();
		try {
			// The range starts at getBytesRead, and its length is onEnd minus that start. For
			// example, 900 and 400 give start 400 and length 500.
			int end = source.get().onEnd();
			int start = (int)source.get().getBytesRead();
			SimpleUnknownDataProperty property = new SimpleUnknownDataProperty(UnknownDataTypes.OBJECT, start, end - start);
			// Twips are scaled by 635. For example, a dxaOrig of 1440 becomes 914400. If either
			// size is missing, both are passed as -1.
			if (originalWidth != -1 && originalHeight != -1) {
				// 635 EMUs per twip
				owner.get().addUnknownData(name, originalWidth * 635, originalHeight * 635, property);
			} else {
				owner.get().addUnknownData(name, -1, -1, property);
			}
		} catch (IOException e) {
			// IOException from the listener is rethrown as OOXMLException, which is the type the
			// parser expects.
			throw new OOXMLException(e);
		}
	}

	public ObjectHandler(DocxContentSink document, OOXMLSaxReader.ElementListener source) {
		super("object");
		if (source != null) {
			this.source = new WeakReference<>(source);
		}
		if (document != null) {
			this.owner = new WeakReference<>(document);
		}
		this.shapeHandler = new ShapeElement(this);
	}

	@Override
	public void startElement(String tagName, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tagName, attributes, reader);
		try {
			// Attaching the listener can raise IOException, and it is wrapped the same way as in
			// endElement.
			reader.setListener(source.get());
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
		originalWidth = -1;
		originalHeight = -1;
		name = null;
		String dxaOrigText = getAttribute(attributes, "dxaOrig", reader);
		if (dxaOrigText != null) {
			IntegerAttribute dxaOrigAttr = new IntegerAttribute();
			dxaOrigAttr.setFromText(dxaOrigText);
			originalWidth = dxaOrigAttr.getValue();
		} else {
			originalWidth = -1;
		}
		String dyaOrigText = getAttribute(attributes, "dyaOrig", reader);
		if (dyaOrigText != null) {
			IntegerAttribute dyaOrigAttr = new IntegerAttribute();
			dyaOrigAttr.setFromText(dyaOrigText);
			originalHeight = dyaOrigAttr.getValue();
		} else {
			originalHeight = -1;
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String tagName, Attributes attributes)
			throws SAXException {
		// The local name is taken against namespace id -5, so only a shape element in that
		// namespace reaches shapeHandler.
		String local = stripNamespace(tagName, reader.findNamespaceById(-5));
		if (local.compareTo("shape") == 0) {
			startChild(shapeHandler, reader, tagName, attributes);
		} else {
			// Other children are skipped
			reader.skipElement();
		}
	}

	@Override
	public void onImageId(String id) {
		// Called by shapeHandler while the shape is parsed, before endElement uses the name.
		name = id;
	}
}
