/*
 * Reads a tags element whose only content is a relationship id.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TagsData (Slide Tags Data)
 */
public class TagsData extends ElementHandler {
    public String relationId;

    @Override
    public void readAttributes(Attributes attrs) {
        // The id is looked up by namespace URI and local name, so the attribute must be in the
        // relationships namespace whatever prefix it uses. When it is absent, new String throws
        // NullPointerException.
        String val = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        relationId = new String(val);
    }

    @Override
    public ElementHandler readChild(String name) {
        throw new RuntimeException("Element 'CT_TagsData' sholdn't have child element '" + name + "'!");
    }
}
