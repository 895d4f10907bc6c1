/*
 * Keeps the ColorTransform2 given to its constructor for a gamma transform element, ignores every
 * attribute and throws RuntimeException for any child, so the element must be empty.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GammaTransformElement extends ElementHandler {
    public ColorTransform2 colorTransform;

    public GammaTransformElement(ColorTransform2 colorTransform) {
        this.colorTransform = colorTransform;
    }

    @Override // com.lanrobex.office.powerpoint.ElementHandler
    public void parseAttributes(Attributes attributes) {
    }

    @Override // com.lanrobex.office.powerpoint.ElementHandler
    public ElementHandler createChild(String uri) {
        throw new RuntimeException("Element 'CT_GammaTransform' sholdn't have child element '" + uri + "'!");
    }
}
