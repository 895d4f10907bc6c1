/*
 * Reads an animation target that names a slide, a sound, a shape or an ink sub-shape through one
 * of four children; it has no attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLTimeTargetElement (Animation Target Element)
 */
public class TimeTargetElement extends ElementHandler {
    public EmptyElement slideTarget;
    public SoundAction soundTarget;
    public ShapeTargetElement shapeTarget;
    public SubShapeId inkTarget;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler readChild(String name) {
        // sldTgt, sndTgt, spTgt and inkTgt each fill their own field and return the new handler.
        // inkTgt reuses SubShapeId, so it also requires spid. A repeat replaces the earlier
        // handler, and an unknown name throws RuntimeException.
        if ("sldTgt".equals(name)) {
            slideTarget = new EmptyElement();
            return slideTarget;
        } else if ("sndTgt".equals(name)) {
            soundTarget = new SoundAction();
            return soundTarget;
        } else if ("spTgt".equals(name)) {
            shapeTarget = new ShapeTargetElement();
            return shapeTarget;
        } else if ("inkTgt".equals(name)) {
            inkTarget = new SubShapeId();
            return inkTarget;
        } else {
            throw new RuntimeException("Element 'CT_TLTimeTargetElement' sholdn't have child element '" + name + "'!");
        }
    }
}
