/*
 * Parse handler with no attributes that keeps up to three child handlers: docPartGallery and
 * docPartCategory, both DocPart, and docPartUnique as a BooleanElement2.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SdtDocPart extends ElementHandler {

    // Children elements
    public DocPart docPartGallery;
    public BooleanElement2 docPartUnique;
    public DocPart docPartCategory;

    public SdtDocPart() {
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        com.lanrobex.office.powerpoint.ElementHandler handler;
        // Each name fills its own field regardless of child order. A second element of the same
        // name replaces the first handler, and any other name throws a RuntimeException.
        if ("docPartGallery".equals(localName)) {
            docPartGallery = new DocPart();
            handler = docPartGallery;
        } else if ("docPartCategory".equals(localName)) {
            docPartCategory = new DocPart();
            handler = docPartCategory;
        } else if ("docPartUnique".equals(localName)) {
            docPartUnique = new BooleanElement2();
            handler = docPartUnique;
        } else {
            throw new RuntimeException("Element 'CT_SdtDocPart' sholdn't have child element '" + localName + "'!");
        }
        return handler;
    }
}
