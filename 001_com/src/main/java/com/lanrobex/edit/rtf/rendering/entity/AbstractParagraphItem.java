/*
 * Base for paragraph items: it stores the owning paragraph and finds its own position by searching
 * that paragraph's item list, giving -1 if absent. getLength throws unless a subclass overrides
 * it.
 */
package com.lanrobex.edit.rtf.rendering.entity;

public abstract class AbstractParagraphItem implements ParagraphItem {
    private Paragraph paragraph;

    public int getLength() {
        throw new RuntimeException("Method Not Implemented.");
    }

    @Override
    public Paragraph getParagraph() {
        return paragraph;
    }

    @Override
    public void setParagraph(Paragraph paragraph) {
        this.paragraph = paragraph;
    }    
    
    @Override
    public int indexInParagraph() {
        return getParagraph().indexOfItem(this);
    }
}
