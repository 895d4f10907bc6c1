/*
 * Reads a width value (w) and unit (type) from an element and reports them as a WidthProperty,
 * together with the element's local name, so one listener can serve several sides or properties.
 * Attribute names are built from the prefix of namespace id -1 as the reader reports it. A width
 * is reported only when type is present; w on its own is read but not passed on.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class WidthElement extends ElementHandler {
    /**
     * Held weakly. It is null when a constructor gets a null listener.
     */
    protected WeakReference<WidthElement.WidthListener> listener;
    /** The local name of the element being read, handed to the listener with its width. */
    protected String elementName;

    public WidthElement(WidthElement.WidthListener prop) {
        super((String)null);
        if(prop != null) {
            this.listener = new WeakReference(prop);
        }

    }

    /**
     * The given id becomes the tag passed to the base class.
     */
    public WidthElement(WidthElement.WidthListener prop, String cachedId) {
        super(cachedId);
        if(prop != null) {
            this.listener = new WeakReference(prop);
        }

    }

    @Override
    public void startElement(String uri, Attributes attributes, OOXMLSaxReader document) throws OOXMLException {
        super.startElement(uri, attributes, document);
        String nsId = document.findNamespaceById(-1).getPrefix();
        this.elementName = this.getLocalName(uri, document);
        // A missing w gives a width of 0.
        int width = 0;
        String widthValue = attributes.getValue(nsId + "w");
        if(widthValue != null) {
            IntegerAttribute widthAttribute = new IntegerAttribute(widthValue);
            width = widthAttribute.getValue().intValue();
        }

        String typeValue = attributes.getValue(nsId + "type");
        if(typeValue != null) {
            // auto maps to 3, dxa to 2, nil to 0 and pct to 1, and unknown units fall back to 3
            // like auto. Example: type="pct" w="5000" on tblW gives WidthProperty(1, 5000) with
            // the id tblW.
            int type = 0;
            if(typeValue.compareTo("auto") == 0) {
                type = 3;
            } else if(typeValue.compareTo("dxa") == 0) {
                type = 2;
            } else if(typeValue.compareTo("nil") == 0) {
                type = 0;
            } else if(typeValue.compareTo("pct") == 0) {
                type = 1;
            } else {
                type = 3;
            }

            WidthProperty widthProperty = new WidthProperty(type, width);
            // The listener must still be set and reachable at this point, because it is
            // dereferenced without a check.
            this.listener.get().setWidth(widthProperty, this.elementName);
        }

    }

    public interface WidthListener {
        void setWidth(WidthProperty width, String id);
    }
}
