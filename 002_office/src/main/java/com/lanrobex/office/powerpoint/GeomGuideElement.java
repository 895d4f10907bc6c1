/*
 * Stores one geometry guide's name and formula as raw strings; both attributes must be present,
 * since new String(null) throws, and any child element is rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GeomGuideElement extends ElementHandler {
    public String formula;
    public String name;

    @Override
    public void parseAttributes(Attributes attributes) {
        this.name = new String(attributes.getValue("name"));
        this.formula = new String(attributes.getValue("fmla"));
    }

    @Override
    public ElementHandler createChild(String uri) {
        throw new RuntimeException("Element 'CT_GeomGuide' sholdn't have child element '" + uri + "'!");
    }
}
