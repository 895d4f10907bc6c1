/*
 * Contract for items that paint themselves onto a canvas using a paint, layout context and image
 * loader.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Canvas;

import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.view.ImageLoader;

public interface CanvasRenderer {
    void render(Canvas canvas, DrawPaint before, LayoutContext context, ImageLoader view);
}
