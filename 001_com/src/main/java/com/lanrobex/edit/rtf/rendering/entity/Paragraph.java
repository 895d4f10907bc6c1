/*
 * A document paragraph: an ordered list of items, each linked back to it on add, plus spacing,
 * page-break, alignment and first-line-indent settings. Its index in the owning document's element
 * list is what BlinkingCursor stores as its block index. An end-mark object stands outside the
 * item list.
 */
package com.lanrobex.edit.rtf.rendering.entity;

import com.lanrobex.edit.rtf.rendering.RenderConstants;

import java.util.ArrayList;

public class Paragraph implements DocumentElement {
    private int spaceBefore = 0;
    private int spaceAfter = 0;
    private boolean pageBreakBefore = false;
    private ArrayList<ParagraphItem> items = new ArrayList<ParagraphItem>();
    private ParagraphEndMark endMark = new ParagraphEndMark();
    private Alignment alignment = Alignment.LEFT;
    /**
     * Defaults to RenderConstants.cellPadding, read when the paragraph is created.
     */
    private int firstLineIndent = RenderConstants.cellPadding;
    private Document document;
    
    public enum Alignment
    {
    	LEFT,
    	CENTER,
    	RIGHT
    }

    public int getSpaceBefore() {
        return spaceBefore;
    }

    public void setSpaceBefore(int spaceBefore) {
        this.spaceBefore = spaceBefore;
    }

    public int getSpaceAfter() {
        return spaceAfter;
    }

    public void setSpaceAfter(int spaceAfter) {
        this.spaceAfter = spaceAfter;
    }

    public boolean isPageBreakBefore() {
        return pageBreakBefore;
    }

    public void setPageBreakBefore(boolean pageBreakBefore) {
        this.pageBreakBefore = pageBreakBefore;
    }

    /**
     * Returns the live list; items added through it directly skip addItem and get no paragraph
     * link.
     */
    public ArrayList<ParagraphItem> getItems() {
        return items;
    }

    public void addItem(ParagraphItem item) {
        item.setParagraph(this);
        items.add(item);
    }

    public ParagraphEndMark getEndMark() {
        return endMark;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
    
    public void setAlignment(Alignment alignment)
    {
    		this.alignment = alignment;
    }
    
    /**
     * Not stored in items: it always reports the enclosing paragraph, ignores setParagraph and
     * gives index -1.
     */
    public class ParagraphEndMark implements ParagraphItem {

        @Override
        public Paragraph getParagraph() {
            return Paragraph.this;
        }

        @Override
        public void setParagraph(Paragraph paragraph) {
        }

        @Override
        public int indexInParagraph() {
            return -1;
        }
    }
    
    public void setFirstLineIndent(int indent)
    {
    	// Only negative values are rejected; zero is allowed.
    	if (indent < 0)
    		throw new IllegalArgumentException("段落首行缩进量不能为负值.");
    	
    	firstLineIndent = indent;
    }
    
    public Alignment getAlignment()
    {    		
        return alignment;
    }
    
    public Document getDocument() {
        return document;
    }

    @Override
    public void setDocument(Document document) {
        this.document = document;
    }
    
    @Override
    public String toString() {
        String str = "Paragraph[";
        for (ParagraphItem item : items) {
            str += "\t" + item;
        }
        return str + "]";
    }
    
    public int indexOfItem(ParagraphItem item) {
        return items.indexOf(item);
    }
    
    /**
     * Requires the paragraph to have been added to a Document; gives -1 if it has since been
     * removed from that document.
     */
    public int getIndex() {
        return getDocument().indexOfElement(this);
    }

}
