/*
 * Holds the rows laid out for one document at a fixed pixel width, with a margin from
 * RenderConstants.lineSpacing on each side. Rows are appended in order, and each gets a
 * back-reference to the page. The height must be set, after drawing, before it can be read.
 */
package com.lanrobex.edit.rtf.rendering;

import com.lanrobex.edit.rtf.rendering.entity.Document;

import java.util.ArrayList;

public class Page {
    
    private Document document;
    private int width;
    private int margin;
    private int contentWidth;
    private int height;
    private int topOffset;
    private int bottomOffset;

    public Page(Document document, int width) {
        this.document = document;
        this.width = width;

        margin = RenderConstants.lineSpacing;
        // Computed once here: width 480 gives 460 with the default margin of 10, and setMargin
        // does not change it afterwards.
        contentWidth = width - (margin*2);
    }

    /**
     * Package-visible so rendering code such as BlinkingCursor can walk the rows in layout order.
     */
    ArrayList<ParagraphLayout> rows = new ArrayList<ParagraphLayout>();

    public void addRow(ParagraphLayout paragraphLayout) {
        rows.add(paragraphLayout);
        paragraphLayout.setPage(this);
    }

    public void setHeight(int height) {
        this.height = height;
    }
    
    public int getHeight() {
        // Zero means not yet set, so setHeight must receive a non-zero value before this is
        // called.
        if (height == 0) {
            throw new UnsupportedOperationException("Get height must after page is drawn!");
        }
        return height;
    }

    public Document getDocument() {
        return document;
    }

    public int getWidth() {
        return width;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    @Override
    public String toString() {
        return "Page[" + document.describe(false) + "]";
    }
    
    public void setTopOffset(int top)
    {
    	topOffset = top;
    }
    
    public void setBottomOffset(int bottom)
    {
    	bottomOffset = bottom;
    }
}
