/*
 * Reads a content part element: its bwMode and relationship id attributes, each looked up under
 * its own namespace, plus a non-visual properties child and a transform child. Children are
 * matched by local name and namespace together; anything else, including these names under another
 * namespace, gets an UnknownElement. startChild forwards to startChildNs with a null namespace.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ContentPartElement extends ElementHandler
{
    public ContentPartNonVisual contentPartProps;
    public String blackWhiteMode;
    public String relId;
    public Transform2D transform;
    
    public ContentPartElement() {
    }
    
    @Override
    public void parseAttributes(final Attributes attributes) {
        final String bwMode = attributes.getValue("http://schemas.microsoft.com/office/powerpoint/2010/main", "bwMode");
        // Both attributes are required in their namespaces: an absent bwMode throws
        // NullPointerException here before relId is read.
        this.blackWhiteMode = new String(bwMode);
        final String id = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        this.relId = new String(id);
    }
    
    @Override
    public ElementHandler startChildNs(final String namespaceURI, final String localName) {
        ElementHandler handler;
        // A repeated nvContentPartPr or xfrm replaces the stored object.
        if ("nvContentPartPr".equals(localName) && this.isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", namespaceURI)) {
            handler = (this.contentPartProps = new ContentPartNonVisual());
        }
        else if ("xfrm".equals(localName) && this.isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", namespaceURI)) {
            handler = (this.transform = new Transform2D());
        }
        else {
            handler = new UnknownElement();
        }
        return handler;
    }
    
    @Override
    public ElementHandler startChild(final String localName) {
        return this.startChildNs(null, localName);
    }
}
