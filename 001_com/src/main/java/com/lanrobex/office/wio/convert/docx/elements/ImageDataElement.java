/*
 * Reports the relationship id of an imagedata element to a listener. The attribute name is built
 * from the prefix of namespace id -200 followed by "id".
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ImageDataElement extends ElementHandler {
	public interface ImageIdListener {
		public void onImageId(String id);
	}

	/**
	 * Weak reference; it stays null if the constructor received null.
	 */
	protected WeakReference<ImageIdListener> listenerRef;

	public ImageDataElement(ImageIdListener listener) {
		super(-5, "imagedata");
		if (listener != null) {
			this.listenerRef = new WeakReference<ImageDataElement.ImageIdListener>(listener);
		}
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader xmlr) throws OOXMLException {
		super.startElement(name, attributes, xmlr);

		String relsNsPrefix = xmlr.findNamespaceById(-200).getPrefix();
		// The prefix is joined directly to "id" with no separator. For example, if getPrefix
		// returns "r:", the lookup is "r:id".
		String relAttr = relsNsPrefix + "id";

		String imageId = attributes.getValue(relAttr);
		// An element without that attribute produces no callback.
		if (imageId != null) {
			listenerRef.get().onImageId(imageId);
		}
	}
}
