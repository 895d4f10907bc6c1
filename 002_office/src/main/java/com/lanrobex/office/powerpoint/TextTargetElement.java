/*
 * Reads a text target that narrows an animation to a character range (charRg) or a paragraph range
 * (pRg), each parsed by its own SlideRangeHandler; the element has no attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLTextTargetElement (Text Target Element)
 */
public class TextTargetElement extends ElementHandler {
    public SlideRangeHandler charRange;
    public SlideRangeHandler paragraphRange;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler readChild(String name) {
        // A repeated charRg or pRg replaces the earlier handler, and unknown child names throw
        // RuntimeException.
        if ("charRg".equals(name)) {
            charRange =  new SlideRangeHandler();
            return charRange;
        } else if ("pRg".equals(name)) {
            paragraphRange = new SlideRangeHandler();
            return paragraphRange;
        } else {
            throw new RuntimeException("Element 'CT_TLTextTargetElement' sholdn't have child element '" + name + "'!");
        }
    }
}
