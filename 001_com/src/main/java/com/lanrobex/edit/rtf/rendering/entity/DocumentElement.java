/*
 * Anything that can sit in a Document; Document.addElement passes itself to setDocument.
 */
package com.lanrobex.edit.rtf.rendering.entity;

public interface DocumentElement {
    public void setDocument(Document document);
}
