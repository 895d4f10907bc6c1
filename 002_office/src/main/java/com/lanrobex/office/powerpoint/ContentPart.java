/*
 * Holds one named part together with its parsed data and a content type descriptor; reading the
 * body goes straight through to the part data.
 */
package com.lanrobex.office.powerpoint;

public class ContentPart extends AbstractEntry {

    private PartData content;
    private ContentType2 descriptor;

    public ContentPart(PartName name) {
        super(name);
    }

    /**
     * setContent must run first; until then content is null and this call throws
     * NullPointerException.
     */
    public ElementHandler getBody() {
        return content.getBody();
    }

    public void setContent(PartData content) {
        this.content = content;
    }

    public void setDescriptor(ContentType2 descriptor) {
        this.descriptor = descriptor;
    }
    
}
