/*
 * Collects the h children of a VML handles element into one CT_Handles and delivers it to its
 * listener when the element ends.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_H;
import com.lanrobex.office.opc.vml.CT_Handles;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HandlesParser extends ElementHandler implements
        HandleParser.HandleListener {

    public interface HandlesListener {
        void accept(CT_Handles data);
    }

    protected HandlesListener parent;
    public CT_Handles data;

    public HandlesParser(HandlesListener parent) {
        super(-5, "handles");
        if (null != parent) {
            this.parent = parent;
        }
        data = new CT_Handles();
        data.setTagName("handles");
    }

    @Override
    protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
        super.endElement(reader);
        // Delivered only at the end tag, after every h child has been added.
        parent.accept(data);
    }

    /**
     * Called by each HandleParser from its startElement. The parameter shadows the field, hence
     * this.data.
     */
    @Override
    public void accept(CT_H data) {
        this.data.addMember(data);
    }

    @Override
    public void onChildElement(OOXMLSaxReader reader, String qName, Attributes attributes)
            throws SAXException {
        String localName = stripNamespace(qName, reader.findNamespaceById(-5));
        // A fresh HandleParser is made for each h element; any other child is skipped.
        if (localName.compareTo("h") == 0) {
            startChild(new HandleParser(this), reader, qName, attributes);
        } else {
            reader.skipElement();
        }
    }
}
