/*
 * Reads the optional val attribute as a string, keeping "zero" when it is absent. Any child
 * element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DispBlanksAsHandler extends ElementHandler {

    // block value
    public String value = "zero";

    @Override
    public void readAttributes(Attributes attrs) {
        String value = attrs.getValue("", "val");
        // This null test lets the default survive an element with no val.
        if (value != null)
            this.value = new String(value);
    }

    @Override
    public ElementHandler createChild(String qName) {
        throw new RuntimeException(
                "Element 'CT_DispBlanksAs' sholdn't have child element '"
                        + qName + "'!");
    }
}
