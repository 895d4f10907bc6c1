/*
 * Collects a font scheme element into the handler tree: its name attribute plus major, minor and
 * extension-list child handlers, each created, stored and returned by createChild.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class FontSchemeElement extends ElementHandler {
    public ExtensionList extensionList;
    public FontElement majorFont;
    public String name;
    public FontElement minorFont;

    @Override
    public void parseAttributes(Attributes attributes) {
        // The name attribute is required: new String(null) throws NullPointerException when it is
        // absent.
        this.name = new String(attributes.getValue("name"));
    }

    @Override
    public ElementHandler createChild(String uri) {
        // A repeated child name replaces the earlier handler; any other name throws
        // RuntimeException.
        if ("majorFont".equals(uri)) {
            this.majorFont = new FontElement();
            return this.majorFont;
        } else if ("minorFont".equals(uri)) {
            this.minorFont = new FontElement();
            return this.minorFont;
        } else if ("extLst".equals(uri)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        } else {
            throw new RuntimeException("Element 'CT_FontScheme' sholdn't have child element '" + uri + "'!");
        }
    }
}
