/*
 * Reads one entry of an animation value list: its time, its formula and a val child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLTimeAnimateValue (Animation Time Node Animate Value)
 */
public class TimeAnimateValue extends ElementHandler {
    public AnimateEffectProgress value;
    /**
     * Defaults to the string indefinite and stays so unless tm is present.
     */
    public String time = "indefinite";
    public String formula;

    @Override
    public void readAttributes(Attributes attrs) {
        // Both attributes are optional, and formula stays null when fmla is absent.
        String val = attrs.getValue("tm");
        if (val != null) {
            time = new String(val);
        }
        val = attrs.getValue("fmla");
        if (val != null) {
            formula = new String(val);
        }
    }

    @Override
    public ElementHandler readChild(String name) {
        // Only val is accepted, and another val replaces the first.
        if ("val".equals(name)) {
            value = new AnimateEffectProgress();
            return value;
        } else {
            throw new RuntimeException("Element 'CT_TLTimeAnimateValue' sholdn't have child element '" + name + "'!");
        }
    }
}
