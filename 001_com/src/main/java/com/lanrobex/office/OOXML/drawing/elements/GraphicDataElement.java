package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * "graphicData": finds the picture it holds and hands the relationship id of the picture's image
 * (the blip's r:embed) to the listener, which loads the image by it.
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
		if (local.equals("blip")) {
			NamespaceBinding relationships = reader.findNamespaceById(-200);
			listener.setName(attributes.getValue(
					(relationships != null ? relationships.getPrefix() : "r:") + "embed"));
			reader.skipElement();
		} else if (local.equals("pic") || local.equals("blipFill")) {
			// the picture and its fill: look inside
			reader.pushHandler(this);
		} else {
			reader.skipElement();
		}
	}
}
