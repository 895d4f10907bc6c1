package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * "graphicData": finds the non-visual properties (cNvPr) of the object it holds, such as a
 * picture, and hands their name to the listener.
 */
public class GraphicDataElement extends ElementHandler {

	public interface GraphicDataListener {
		void setName(String name);
	}

	protected GraphicDataListener listener;

	public GraphicDataElement(GraphicDataListener listener) {
		super(-1000, "graphicData");
		this.listener = listener;
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
			throws SAXException {
		String local = localPart(name);
		if (local.equals("cNvPr")) {
			listener.setName(attributes.getValue("name"));
			reader.skipElement();
		} else if (local.equals("pic") || local.startsWith("nv")) {
			// the object and its non-visual part: look inside
			reader.pushHandler(this);
		} else {
			reader.skipElement();
		}
	}
}
