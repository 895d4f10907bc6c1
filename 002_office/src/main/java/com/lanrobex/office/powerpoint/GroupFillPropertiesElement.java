/*
 * Accepts a group fill element as an empty marker carrying no data: attributes are ignored and any
 * child throws RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GroupFillPropertiesElement extends ElementHandler {
    @Override
    public void parseAttributes(Attributes attributes) {
    }

    @Override
    public ElementHandler createChild(String uri) {
        throw new RuntimeException("Element 'CT_GroupFillProperties' sholdn't have child element '" + uri + "'!");
    }
}
