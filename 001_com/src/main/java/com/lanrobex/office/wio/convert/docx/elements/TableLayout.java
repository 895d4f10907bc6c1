/*
 * Turns the type attribute of a table-layout element into a layout code for a weakly held
 * listener. fixed gives 1, and any other value or a missing attribute gives 0.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableLayout extends ElementHandler {
    protected WeakReference<TableLayout.TableLayoutListener> listener;

    public TableLayout(TableLayout.TableLayoutListener prop) {
        super("tblLayout");
        // Held weakly. If the listener has been collected, the element is still read but nothing
        // is reported.
        this.listener = new WeakReference(prop);
    }

    @Override
    public void startElement(String uri, Attributes attributes, OOXMLSaxReader document) throws OOXMLException {
        super.startElement(uri, attributes, document);
        TableLayout.TableLayoutListener prop = this.listener.get();
        if(prop != null) {
            String showType = this.getAttribute(attributes, "type", document);
            // Only the exact string fixed selects 1; for example, autofit and an absent attribute
            // both give 0.
            if(showType == null || showType.compareTo("fixed") != 0) {
                prop.setLayout(IntProperty.of(0));
            } else {
                prop.setLayout(IntProperty.of(1));
            }
        }

    }

    public interface TableLayoutListener {
        void setLayout(IntProperty layout);
    }
}
