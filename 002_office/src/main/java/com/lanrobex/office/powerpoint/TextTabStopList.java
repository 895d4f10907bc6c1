/*
 * Collects tab children into tabs in document order, each as a new TextTabStop returned for the
 * parser to fill. The element reads no attributes, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * CT_TextTabStopList
 */
public class TextTabStopList extends ElementHandler {

    /**
     * Empty, not null, when the element has no tab children.
     */
    public List<TextTabStop> tabs = new ArrayList<TextTabStop>();

    @Override
    public void readAttributes(Attributes attributes) {


    }

    @Override
    public ElementHandler createChild(String localName) {
        if ("tab".equals(localName)) {
            TextTabStop tab = new TextTabStop();
            tabs.add(tab);
            return tab;
        }

        throw new RuntimeException("Element 'CT_TextTabStopList' sholdn't have child element '" + localName + "'!");
    }

}
