/*
 * Parses the optional val attribute of a depth-percent element into a long, keeping 100 when val
 * is absent. Child elements are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DepthPercentHandler extends ElementHandler {

    // block value
    public long value = 100;

    @Override
    public void readAttributes(Attributes attrs) {
        String value = attrs.getValue("", "val");
        // val="250" gives 250, and a non-numeric val throws NumberFormatException from
        // Long.parseLong.
        if (value != null)
            this.value = Long.parseLong(value);
    }

    @Override
    public ElementHandler createChild(String qName) {
        throw new RuntimeException(
                "Element 'CT_DepthPercent' sholdn't have child element '"
                        + qName + "'!");
    }
}
