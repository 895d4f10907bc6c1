/*
 * Keeps the four edges of a geometry rectangle, from attributes l, t, r and b, as unparsed
 * strings; all four are required because new String(null) throws NullPointerException, and child
 * elements are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GeomRectElement extends ElementHandler {
    public String bottom;
    public String left;
    public String right;
    public String top;

    @Override
    public void parseAttributes(Attributes attributes) {
        this.left = new String(attributes.getValue("l"));
        this.top = new String(attributes.getValue("t"));
        this.right = new String(attributes.getValue("r"));
        this.bottom = new String(attributes.getValue("b"));
    }

    @Override
    public ElementHandler createChild(String uri) {
        throw new RuntimeException("Element 'CT_GeomRect' sholdn't have child element '" + uri + "'!");
    }
}
