/*
 * Gathers geometry guides: each gd child gets a new GeomGuideElement appended to guides, and any
 * other child throws RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GeomGuideListElement extends ElementHandler {
    public List guides = new ArrayList();

    @Override
    public void parseAttributes(Attributes attributes) {
    }

    @Override
    public ElementHandler createChild(String uri) {
        if (!"gd".equals(uri)) {
            throw new RuntimeException("Element 'CT_GeomGuideList' sholdn't have child element '" + uri + "'!");
        }
        // The list keeps document order and allows duplicates; the same object is returned, so
        // later parsing of it shows up in the list.
        GeomGuideElement n = new GeomGuideElement();
        this.guides.add(n);
        return n;
    }
}
