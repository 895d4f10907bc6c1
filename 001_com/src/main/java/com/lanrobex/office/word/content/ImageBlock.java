/*
 * Wraps a bitmap with optional placement bounds so it can be hit-tested against a rectangle and
 * drawn scaled into those bounds.
 */
package com.lanrobex.office.word.content;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class ImageBlock {
    /**
     * Null until setBounds is called; until then intersects reports false and getBounds returns
     * null.
     */
    private RectF bounds = null;
    private Bitmap bitmap;

    public ImageBlock(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getWidth() {
        return this.bitmap.getWidth();
    }

    public int getHeight() {
        return this.bitmap.getHeight();
    }

    public boolean intersects(float left, float top, float right, float bottom) {
        return this.bounds == null ? false : RectF.intersects(this.bounds, new RectF(left, top, right, bottom));
    }

    public ImageBlock setBounds(float left, float top, float right, float bottom) {
        this.bounds = new RectF(left, top, right, bottom);
        return this;
    }

    public RectF getBounds() {
        // Returns a copy, so callers cannot move the stored bounds.
        return this.bounds == null ? null : new RectF(this.bounds);
    }

    public void draw(Canvas canvas) {
        // A null source rect draws the whole bitmap, scaled to fill the bounds.
        canvas.drawBitmap(this.bitmap, null, this.bounds, null);
    }

}
