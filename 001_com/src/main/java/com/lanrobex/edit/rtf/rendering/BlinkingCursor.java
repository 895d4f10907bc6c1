/*
 * Tracks a caret position as a paragraph index, an item index within that paragraph and a
 * character index within that item, and draws it as a 2-pixel-wide bar over the laid-out rows of
 * an RtfRenderView. A java.util.Timer task flips the visible flag every 500 ms and asks the view
 * to redraw just the caret area. draw then picks one of two XOR modes from that flag, first
 * recomputing the bar from the page rows whenever a position change has marked it stale. reset and
 * updateRect read view.pageLayout.rows, so they need the view passed to the constructor.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelXorXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.Log;

import com.lanrobex.edit.rtf.rendering.entity.ParagraphItem;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BlinkingCursor {
    /**
     * One timer serves every blink task this cursor schedules; old tasks are cancelled, while the
     * timer itself is kept.
     */
    private Timer timer = new Timer();
    private Rect cursorRect = new Rect();
    private Paint paint = new Paint(1);
    private final Xfermode whiteXorMode = new PixelXorXfermode(-1);
    private final Xfermode blackXorMode = new PixelXorXfermode(-16777216);
    private int blockIndex = -1;//标志光标所在行的索引
    private int runIndex = -1;//项目的索引
    /**
     * -1 means before the first character of the item; otherwise the bar is placed after character
     * inRunIndex.
     */
    private int inRunIndex = -1;//项目中字符的索引
    private int charIndex = 0;
    /**
     * Set by reset so the next draw recomputes cursorRect from the layout; cleared at the end of
     * updateRect.
     */
    private boolean needsUpdate = false;
    private boolean stopped = false;
    private RtfRenderView view;
    private TimerTask blinkTask;
    private boolean visible;

    public BlinkingCursor() {
    }

    public BlinkingCursor(RtfRenderView view) {
        this.view = view;
    }

    public void draw(Canvas canvas) {
        if (!stopped) {
            if (visible) {
                paint.setXfermode(whiteXorMode);
            } else {
                paint.setXfermode(blackXorMode);
            }

            // Lookup failures inside updateRect, such as no matching row or item, surface here as
            // exceptions. They are logged with the three indices, and the cursor falls back to
            // reset, which also restarts blinking.
            if (needsUpdate) {
                try {
                    updateRect();
                } catch (Exception ex) {
                    Log.e("", "block[" + blockIndex + "],run[" + runIndex + "],inRun[" + inRunIndex + "]");
                    Log.e("", "", ex);
                    reset();
                }
            }

            drawCursor(canvas, cursorRect, paint);
        }
    }

    protected void drawCursor(Canvas canvas, Rect rect2, Paint pinkPaint) {
        canvas.drawRect(rect2, pinkPaint);
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    public int getRunIndex() {
        return runIndex;
    }

    public int getInRunIndex() {
        return inRunIndex;
    }

    public boolean isUnset() {
        return blockIndex == -1;
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    /**
     * Returns a copy, so callers cannot move the drawn bar.
     */
    public Rect getRect() {
        return new Rect(cursorRect);
    }

    /* 停止光标时，让它不闪烁
     */
    public void stop() {
        if (this.blinkTask != null) this.blinkTask.cancel();
        this.timer.purge();
        // Setting blockIndex to -1 makes isUnset true, and draw paints nothing while stopped until
        // startBlinking clears the flag.
        stopped = true;
        blockIndex = -1;
    }

    /* 光标停止了吗
     */
    public boolean isStopped() {
        return stopped;
    }

    /* 重新启动光标, 使其闪烁
     */
    public void restart() {
        startBlinking();
    }

    /** 开始光标闪烁
     */
    public void startBlinking() {
        if (blinkTask != null) {
            blinkTask.cancel();
        }
        // purge drops cancelled tasks from the timer queue, so repeated restarts do not pile them
        // up.
        timer.purge();
        blinkTask = new TimerTask() {//向timer添加timertask
        	
            @Override
            public void run() {
                // Runs on the timer's thread, hence postInvalidate, which may be called off the UI
                // thread, limited to the current bar's rectangle.
                visible = !visible;
                if (view != null && cursorRect != null)
                {
                	view.postInvalidate(cursorRect.left, cursorRect.top, cursorRect.right, cursorRect.bottom);
                }
            }
        };

        // The first toggle comes after 100 ms and then every 500 ms; visible is reset to false so
        // each restart begins from the same phase.
        timer.scheduleAtFixedRate(blinkTask, 100, 500);
        visible = false;
        stopped = false;
    }

    /**
     * Puts the cursor before the first character of the first item in the first row. If there are
     * no rows, or the first row has no items, it unsets the cursor instead. Either way it marks
     * the rect stale and restarts blinking.
     */
    public void reset() {
        ArrayList<ParagraphLayout> pageLayout = view.pageLayout.rows;
        if (pageLayout.size() > 0 && pageLayout.get(0).items.size() > 0) {
            ParagraphLayout layout = pageLayout.get(0);
            ParagraphItem item = layout.items.get(0).getEntity();
            blockIndex = item.getParagraph().getIndex();
            runIndex = item.indexInParagraph();
            inRunIndex = -1;
        } else {
            blockIndex = -1;
            runIndex = -1;
            inRunIndex = -1;
        }

        charIndex = 0;
        needsUpdate = true;
        startBlinking();
    }

    /**
     * Collects every row whose getListNumber equals blockIndex. For inRunIndex -1 it places the
     * bar at the left edge of the first such row. Otherwise it finds the row item whose entity
     * sits at runIndex in its paragraph and whose [startIndex, endIndex) range holds inRunIndex.
     * An empty list or no match throws, and draw catches it.
     */
    private void updateRect() {
        if (blockIndex != -1) {
            ArrayList<ParagraphLayout> pageLayout = view.pageLayout.rows;
            ArrayList<ParagraphLayout> list = new ArrayList<ParagraphLayout>();
            //找出属于光标所在段落的段落布局
            for (int i = 0; i < pageLayout.size(); i++) {
                ParagraphLayout layout = pageLayout.get(i);
                if (layout.getListNumber() == blockIndex) {
                    list.add(layout);
                }
            }
            
            if (inRunIndex == -1) {
                ParagraphLayout layout = list.get(0);
                int left = layout.bounds.left;
                int top = layout.bounds.top;
                int bottom = layout.bounds.bottom;
                cursorRect = new Rect(left, top, left + 2, bottom);//长度为2的光标插到最可左侧
            } else {
                ParagraphLayout layout = null;
                LayoutItem item = null;
                for (int i = 0; i < list.size(); i++) {
                    layout = list.get(i);
                    for (int j = 0; j < layout.items.size(); j++) {
                        item = layout.items.get(j);
                        if (item.getEntity().indexInParagraph() == runIndex && (inRunIndex >= item.startIndex && inRunIndex < item.endIndex)) {
                            break;
                        }
                        item = null;
                    }
                    
                    if (item != null) break;
                }

                float[] floats = item.getCharWidths();
                float x = 0;
                // Sums widths up to and including the caret's character, so the bar sits after it:
                // with startIndex 3, inRunIndex 5 and widths 4, 6, 5 the offset is 15.
                for (int i = 0; i <= (inRunIndex - item.startIndex); i++) {
                    x += floats[i];
                }

                int left = layout.bounds.left;
                // offsetX and the width sum are truncated to int separately before being added to
                // the row's left edge.
                int x1 = left + (int) item.offsetX + (int) x;
                int top = layout.bounds.top;
                int bottom = layout.bounds.bottom;
                cursorRect = new Rect(x1, top, x1 + 2, bottom);
            }
        } else {
            // An unset cursor draws an empty rect.
            cursorRect = new Rect();
        }

        needsUpdate = false;
    }
}
