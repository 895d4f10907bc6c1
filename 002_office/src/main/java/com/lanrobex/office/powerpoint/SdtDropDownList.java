/*
 * Parse handler that records the namespaced lastValue attribute and collects every listItem child,
 * in document order, as an SdtListItem in listItems.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class SdtDropDownList extends ElementHandler {

    // Children elements
    public List listItems = new ArrayList();

    // Attributes
    public String lastValue;

    public SdtDropDownList() {
    }

    @Override
    public void readAttributes(Attributes attrs) {
        String s_lastValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastValue");
        // lastValue stays null when the attribute is missing.
        if (s_lastValue != null) {
            this.lastValue = new String(s_lastValue);
        }
    }

    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        com.lanrobex.office.powerpoint.ElementHandler handler;
        // listItem is the only accepted child. Each occurrence appends a new handler, so
        // duplicates are all kept, and any other name throws.
        if ("listItem".equals(localName)) {
            handler = new SdtListItem();
            listItems.add(handler);
        } else {
            throw new RuntimeException("Element 'CT_SdtDropDownList' sholdn't have child element '" + localName + "'!");
        }
        return handler;
    }
}
