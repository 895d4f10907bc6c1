/*
 * Reads the attributes of a row-height element and reports them to a listener as integer
 * properties. The val attribute is parsed as the height and the hRule attribute is turned into a
 * rule code. Each one is reported only when it is present, so one element gives the listener zero,
 * one or two calls. With no listener, nothing is parsed.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import org.xml.sax.Attributes;

public class RowHeight extends ElementHandler {
    /**
     * May be null, in which case startElement only does the base-class work.
     */
    protected RowHeight.RowHeightListener listener;

    public RowHeight(RowHeight.RowHeightListener prop) {
        super("trHeight");
        this.listener = prop;
    }

    @Override
    public void startElement(String uri, Attributes attributes, OOXMLSaxReader document) throws OOXMLException {
        super.startElement(uri, attributes, document);
        if(this.listener != null) {
            String attributeValue = this.getAttribute(attributes, "val", document);
            int height;
            if(attributeValue != null) {
                IntegerAttribute heightValue = new IntegerAttribute();
                heightValue.setFromText(attributeValue);
                height = heightValue.getValue().intValue();
                this.listener.setHeight(IntProperty.of(height));
            }

            // The height variable is reused here to hold the rule code, not a height.
            attributeValue = this.getAttribute(attributes, "hRule", document);
            if(attributeValue != null) {
                height = 0;
                // auto maps to 0, exact to 1 and atLeast to 2. Any other value keeps the initial
                // 0, the same as auto. Example: hRule="exact" leads to setRule(IntProperty.of(1)).
                if(attributeValue.compareTo("auto") == 0) {
                    height = 0;
                } else if(attributeValue.compareTo("exact") == 0) {
                    height = 1;
                } else if(attributeValue.compareTo("atLeast") == 0) {
                    height = 2;
                }

                this.listener.setRule(IntProperty.of(height));
            }
        }

    }

    public interface RowHeightListener {
        void setRule(IntProperty rule);

        void setHeight(IntProperty height);
    }
}
