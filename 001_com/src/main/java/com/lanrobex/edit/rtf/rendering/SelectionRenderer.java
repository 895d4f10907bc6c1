/*
 * Draws a text selection between a start and an end BlinkingCursor: each end gets a bar with small
 * ticks, and the span between them is filled line by line using the view's lineRects and lineAt.
 * draw needs startCursor set; with no end cursor, only the start mark is drawn.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.AvoidXfermode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Xfermode;

public class SelectionRenderer {
    private BlinkingCursor startCursor = null;
    private BlinkingCursor endCursor = null;
    private boolean active = false;
    private final Paint paint = new Paint(1);
    private final Xfermode avoidMode = new AvoidXfermode(-1, 255, AvoidXfermode.Mode.TARGET);
    private RtfRenderView view;

    public SelectionRenderer(RtfRenderView view) {
        this.view = view;
    }

    public void draw(Canvas canvas) {
        // Reset on each call because the fill below leaves the paint light blue with avoidMode
        // set.
        paint.setColor(Color.BLACK);
        paint.setXfermode(null);
        
        BlinkingCursor a = startCursor;
        BlinkingCursor b = endCursor;

        // Swap, if required
        if (b != null && !isBefore(a, b)) {
            BlinkingCursor tmp = a;
            a = b;
            b = tmp;
        }

        // a is now the earlier position; its ticks point right into the selection, and b's ticks
        // point left.
        Rect ra = a.getRect();
        
        canvas.drawRect(ra, paint);
        canvas.drawRect(ra.right, ra.top, ra.right+5, ra.top+2, paint);
        canvas.drawRect(ra.right, ra.bottom-2, ra.right+5, ra.bottom, paint);

        if (b != null) {

            Rect rb = b.getRect();

            canvas.drawRect(rb, paint);
            canvas.drawRect(rb.left-5, rb.top, rb.left, rb.top+2, paint);
            canvas.drawRect(rb.left-5, rb.bottom-2, rb.left, rb.bottom, paint);

            int yal = ra.centerY();
            int ybl = rb.centerY();

            paint.setColor(Color.rgb(168, 205, 241));
            paint.setXfermode(avoidMode);

            // Equal centre heights mean one line, filled by a single rect from a's left to b's
            // right. Otherwise the first line runs from a to its line's right edge, whole lines in
            // between are filled, and the last runs from its line's left edge to b. If a lies
            // lower than b, nothing is filled.
            if (yal == ybl) {
                canvas.drawRect(new Rect(ra.left, ra.top, rb.right, rb.bottom), paint);
            } else if (yal < ybl) {
                int using = view.lineAt(yal);
                int bing = view.lineAt(ybl);
                canvas.drawRect(new Rect(ra.left, ra.top, view.lineRects[using].right, view.lineRects[using].bottom), paint);
                for (int i = using + 1; i < bing; i++) {
                    canvas.drawRect(view.lineRects[i], paint);
                }
                canvas.drawRect(new Rect(view.lineRects[bing].left, view.lineRects[bing].top, rb.right, rb.bottom), paint);
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public void clear() {
        startCursor = null;
        endCursor = null;
        active = false;
    }

    /**
     * Orders by block, then run, then character index; && binds tighter than ||, so (2,1,5) is
     * before (2,3,0). Equal positions return false, which makes draw swap them.
     */
    private boolean isBefore(BlinkingCursor a, BlinkingCursor b) {
        return a.getBlockIndex() < b.getBlockIndex()
                || a.getBlockIndex() == b.getBlockIndex()
                && (a.getRunIndex() < b.getRunIndex()
                || a.getRunIndex() == b.getRunIndex()
                && a.getInRunIndex() < b.getInRunIndex()
        )
        ;
    }
}
