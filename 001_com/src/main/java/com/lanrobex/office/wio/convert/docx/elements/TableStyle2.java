/*
 * Reads the val attribute of a table-style element and passes the style name to its listener. A
 * missing val reports nothing. Unlike TableLayout and WidthElement, the listener is held strongly,
 * and it must be non-null when an element that has val is read.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import org.xml.sax.Attributes;

public class TableStyle2 extends ElementHandler {
    protected TableStyle2.TableStyleListener listener;

    public TableStyle2(TableStyle2.TableStyleListener prop) {
        super("tblStyle");
        this.listener = prop;
    }

    @Override
    public void startElement(String uri, Attributes attributes, OOXMLSaxReader document) throws OOXMLException {
        super.startElement(uri, attributes, document);
        String styleName = this.getAttribute(attributes, "val", document);
        if(styleName != null) {
            this.listener.setStyle(styleName);
        }

    }

    public interface TableStyleListener {
        void setStyle(String style);
    }
}
