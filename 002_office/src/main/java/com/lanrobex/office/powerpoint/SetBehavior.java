/*
 * Reads a set-behavior element that has no attributes and keeps its cBhvr and to children in their
 * own fields.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLSetBehavior (Set Behavior)
 */
public class SetBehavior extends ElementHandler {
    public CommonBehaviorData behavior;
    public AnimateEffectProgress toValue;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    /**
     * Creates the handler for a known child, stores it in the matching field and returns it. A
     * second cBhvr or to replaces the first, and any other name throws RuntimeException.
     */
    @Override
    public ElementHandler readChild(String name) {
        ElementHandler result;
        if ("cBhvr".equals(name)) {
            behavior = new CommonBehaviorData();
            result = behavior;
        } else if ("to".equals(name)) {
            toValue = new AnimateEffectProgress();
            result = toValue;
        } else {
            throw new RuntimeException("Element 'CT_TLSetBehavior' sholdn't have child element '" + name + "'!");
        }
        return result;
    }
}
