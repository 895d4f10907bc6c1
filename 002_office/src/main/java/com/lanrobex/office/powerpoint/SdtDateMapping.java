/*
 * Parse handler for a leaf element that stores its namespaced val attribute as a string and
 * rejects any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SdtDateMapping extends ElementHandler {

    // Attributes
    public String value;

    public SdtDateMapping() {
    }

    @Override
    public void readAttributes(Attributes attrs) {
        String s_value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // value stays null when val is absent, and a later call without val keeps the earlier
        // value.
        if (s_value != null) {
            value = new String(s_value);
        }
    }

    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'CT_SdtDateMappingType' sholdn't have child element '" + localName + "'!");
    }
}
