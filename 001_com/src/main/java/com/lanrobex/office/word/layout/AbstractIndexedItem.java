/*
 * Adds a mutable start and end index to Position for items that can render onto a canvas. The
 * setters do no range checks, so an end below the start is accepted.
 */
package com.lanrobex.office.word.layout;

import com.lanrobex.office.word.content.Position;

public abstract class AbstractIndexedItem extends Position implements CanvasRenderer {

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    private int startIndex;
    private int endIndex;
}
