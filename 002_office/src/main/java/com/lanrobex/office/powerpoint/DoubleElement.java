/*
 * Parses the val attribute into a double and allows no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DoubleElement extends ElementHandler {

    // block value
    public double value;

    @Override
    public void readAttributes(Attributes attrs) {
        // val="1.5" gives 1.5, and text that Double.parseDouble cannot read throws
        // NumberFormatException.
        this.value = Double.parseDouble(attrs.getValue("", "val"));
    }

    @Override
    public ElementHandler createChild(String qName) {
        throw new RuntimeException(
                "Element 'CT_Double' sholdn't have child element '" + qName
                        + "'!");
    }
}
