/*
 * Holds the id and bldStep strings of a diagram animation target, each keeping its constructor
 * default when its attribute is missing.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimationDgmElement extends ElementHandler
{
    public String id;
    public String bldStep;
    
    public AnimationDgmElement() {
        // parseAttributes overwrites each default only when its attribute is present, so an
        // element with neither attribute keeps both.
        this.id = "{00000000-0000-0000-0000-000000000000}";
        this.bldStep = "sp";
    }
    
    @Override
    public void parseAttributes(final Attributes attributes) {
        final String id = attributes.getValue("id");
        if (id != null) {
            this.id = new String(id);
        }
        final String bldStep = attributes.getValue("bldStep");
        if (bldStep != null) {
            this.bldStep = new String(bldStep);
        }
    }
    
    @Override
    public ElementHandler startChild(final String localName) {
        throw new RuntimeException("Element 'CT_AnimationDgmElement' sholdn't have child element '" + localName + "'!");
    }
}
