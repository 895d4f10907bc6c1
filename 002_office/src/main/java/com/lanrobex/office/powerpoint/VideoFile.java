/*
 * Reads a video reference: the link attribute in the relationships namespace, plus an optional
 * extLst child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_VideoFile
 */
public class VideoFile extends ElementHandler {

    public String link;
    public ExtensionList extLst;

    @Override
    public void readAttributes(Attributes attributes) {


        String vel = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
        // link is required: when it is absent, new String(null) throws NullPointerException.
        this.link = new String(vel);


    }

    @Override
    public ElementHandler createChild(String localName) {
        // Any other child throws, and a second extLst replaces the first.
        if ("extLst".equals(localName)) {
            this.extLst = new ExtensionList();
            return extLst;
        }

        throw new RuntimeException("Element 'CT_VideoFile' sholdn't have child element '" + localName + "'!");
    }

}
