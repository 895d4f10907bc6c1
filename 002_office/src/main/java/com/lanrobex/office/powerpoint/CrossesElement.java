/*
 * Keeps the val attribute of a crosses element as text. The element takes no children, so
 * createChild always throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CrossesElement extends ElementHandler {

    // block value
    public String value;

    @Override
    public void readAttributes(Attributes attrs) {
        // getValue with an empty URI matches only a val attribute written without a namespace.
        String value = attrs.getValue("", "val");
        this.value = new String(value);
    }

    @Override
    public ElementHandler createChild(String qName) {
        throw new RuntimeException(
                "Element 'CT_Crosses' sholdn't have child element '" + qName
                        + "'!");
    }
}
