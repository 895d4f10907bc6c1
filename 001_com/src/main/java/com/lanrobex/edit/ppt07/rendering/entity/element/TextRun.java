/*
 * Holds a run's text for its paragraph; draw paints nothing, and getTextString returns an empty
 * string when no text is set.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Canvas;

public class TextRun extends Run {
    private String text;

    public TextRun(DrawableElement parent) {
        super(parent);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    @Deprecated
    public void draw(int startX, int startY, Canvas page) {
        // a text run draws nothing by itself
    }

    public String getTextString() {
        return text == null ? "" : text;
    }
}
