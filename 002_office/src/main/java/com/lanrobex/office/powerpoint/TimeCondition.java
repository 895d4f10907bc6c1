/*
 * Reads one condition: optional evt and delay attributes kept as raw strings, and up to three
 * children naming what the condition watches, namely a target element, a trigger time node id or a
 * runtime node.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLTimeCondition
 */
public class TimeCondition extends ElementHandler {
    public String event;
    public String delay;
    public TimeTargetElement targetElement;
    public TriggerTimeNodeId triggerTimeNodeId;
    public TriggerRuntimeNode runtimeNode;

    @Override
    public void readAttributes(Attributes attrs) {
        // Both attributes stay null when absent; delay is not parsed, so its text is kept as
        // written.
        String val = attrs.getValue("evt");
        if (val != null) {
            event = new String(val);
        }
        val = attrs.getValue("delay");
        if (val != null) {
            delay = new String(val);
        }
    }

    @Override
    public ElementHandler readChild(String name) {
        // tgtEl, tn and rtn each fill their own field, replacing any earlier one; any other name
        // throws RuntimeException.
        if ("tgtEl".equals(name)) {
            targetElement = new TimeTargetElement();
            return targetElement;
        } else if ("tn".equals(name)) {
            triggerTimeNodeId = new TriggerTimeNodeId();
            return triggerTimeNodeId;
        } else if ("rtn".equals(name)) {
            runtimeNode = new TriggerRuntimeNode();
            return runtimeNode;
        } else {
            throw new RuntimeException("Element 'CT_TLTimeCondition' sholdn't have child element '" + name + "'!");
        }
    }
}
