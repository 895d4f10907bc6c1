/*
 * Reads the val attribute of a leaf element into value as a string and rejects any child element
 * with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CrossBetweenHandler extends ElementHandler {

    // block value
    public String value;

    @Override
    public void readAttributes(Attributes attrs) {
        // The empty namespace URI looks up an unqualified val attribute.
        String value = attrs.getValue("", "val");
        this.value = new String(value);
    }

    @Override
    public ElementHandler createChild(String qName) {
        throw new RuntimeException(
                "Element 'CT_CrossBetween' sholdn't have child element '"
                        + qName + "'!");
    }
}
