/*
 * Receives an underline's fill as a child element and stores it in the field named after that
 * element: noFill, solidFill, gradFill, blipFill, pattFill or grpFill. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TextUnderlineFillGroupWrapper
 */
public class TextUnderlineFillGroupWrapper extends ElementHandler {

    public NoFillProperties noFill;
    public BlipFill blipFill;
    public GroupFillPropertiesElement grpFill;
    public GradientFill gradFill;
    public PatternFill pattFill;
    public SolidColorFill solidFill;

    @Override
    public void readAttributes(Attributes attributes) {


    }

    /**
     * Nothing here limits the element to one fill. If several fill children appear, each matching
     * field is set, so code reading these fields sees every one that was present. A repeated name
     * replaces the earlier object, and unknown names throw RuntimeException.
     */
    @Override
    public ElementHandler createChild(String localName) {
        if ("noFill".equals(localName)) {
            this.noFill = new NoFillProperties();
            return noFill;
        } else if ("solidFill".equals(localName)) {
            this.solidFill = new SolidColorFill();
            return solidFill;
        } else if ("gradFill".equals(localName)) {
            this.gradFill = new GradientFill();
            return gradFill;
        } else if ("blipFill".equals(localName)) {
            this.blipFill = new BlipFill();
            return blipFill;
        } else if ("pattFill".equals(localName)) {
            this.pattFill = new PatternFill();
            return pattFill;
        } else if ("grpFill".equals(localName)) {
            this.grpFill = new GroupFillPropertiesElement();
            return grpFill;
        }

        throw new RuntimeException("Element 'CT_TextUnderlineFillGroupWrapper' sholdn't have child element '" + localName + "'!");
    }

}
