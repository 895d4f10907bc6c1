/*
 * A horizontal strip of text items drawn over a rounded background and centred across the content
 * width. The expected order is setMenuItems first to build items, then showAt to fix the strip's
 * position and lay the items out, then touches. A touch-down records the item under the finger. A
 * touch-up fires the listener with that item's index only if the finger lifts on the same item.
 * Redraw requests go to the word view, not to this view.
 */
package com.lanrobex.office.word.ui.contextmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.office.word.view.WordViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单
 */
public class ContextMenuView extends View {
    private WordViewImpl wordView;

    /**
     * List order defines each item's index, which is what the click listener receives.
     */
    private List<ToolItem.MenuToolItem> items = new ArrayList<ToolItem.MenuToolItem>();
    private Paint paint = new Paint();
    /**
     * Fixed strip height in pixels, used both for positioning and for every item's bounds.
     */
    private int itemHeight = 60;
    private int menuWidth = 0;
    private int menuTop = 0;
    /**
     * The area the background is painted in. showAt sets it to the full width, and onLayout then
     * narrows it to the span the items cover.
     */
    private Rect drawRect = new Rect();
    private ToolItem.MenuToolItem pressedItem = null;
    private ToolItem.MenuToolItem selectedItem = null;

    public ContextMenuView(Context context, WordViewImpl wordView) {
        super(context);
        this.wordView = wordView;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xFF2E2F34);
        paint.setAntiAlias(true);
    }

    /**
     * Clearing first makes indices restart at 0. The last item is marked selected, and since only
     * unselected items draw a divider, the strip ends without a trailing separator line.
     */
    public void setMenuItems(String[] itemTexts) {
        items.clear();
        for (String text : itemTexts) {
            new ToolItem.MenuToolItem(text).addTo(items);
        }
        if (!items.isEmpty()) {
            ToolItem.MenuToolItem last = items.get(items.size() - 1);
            last.setSelected(true);
        }
    }

    /**
     * Places the strip 10 pixels above the given bottom. For example, bottom 500 gives menuTop 430
     * and a strip from 430 to 490.
     */
    public void showAt(int bottom) {
        menuTop = bottom - itemHeight - 10;
        menuWidth = wordView.getContentWidth(false);
        drawRect = new Rect(0, menuTop, menuWidth, menuTop + itemHeight);
        onLayout(true, 0, menuTop, menuWidth, menuTop + itemHeight);
    }

    public Rect getDrawRect() {
        return drawRect;
    }

    public boolean isVisible() {
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int itemTop = menuTop;
        int itemBottom = menuTop + itemHeight;
        int width = right - left;
        if (width > 0) {
            int itemLeft = 0;
            for (ToolItem.MenuToolItem item : items) {
                item.layout(changed, itemLeft, itemTop, right, itemBottom);
                itemLeft = (int) (itemLeft + item.getWidth());
            }

            int extraWidth = width - itemLeft;
            int xOffset = extraWidth / 2;
            for (ToolItem.MenuToolItem item : items) {
                item.offset(xOffset, 0);
            }

            // The background is fitted to the centred items rather than the full width.
            drawRect.set(xOffset, menuTop, itemLeft + xOffset, menuTop + itemHeight);
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Adds the word view's scroll to the event position before hit testing, so touches are
        // compared against item bounds in that shifted space.
        int xOffset = (int) ((wordView.getScrollX()) + event.getX());
        int yOffset = (int) ((wordView.getScrollY()) + event.getY());
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressAt(xOffset, yOffset);
        } else if (action == MotionEvent.ACTION_UP) {
            releaseAt(xOffset, yOffset);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // On cancel every item is reset to normal and the release results are ignored, so no
            // click fires.
            for (ToolItem.MenuToolItem item : items) {
                item.releaseAt(xOffset, yOffset);
            }
            pressedItem = null;
            wordView.invalidate();
        }

        // Returns true for every action, so this view consumes all touches it receives, including
        // those outside the items.
        return true;
    }

    private void releaseAt(int x, int y) {
        // Every item is visited so each one resets its pressed look. If bounds overlap, the last
        // item hit wins.
        for (ToolItem.MenuToolItem item : items) {
            ToolItem.MenuToolItem released = item.releaseAt(x, y);
            if (released != null) {
                selectedItem = released;
            }
        }
        if (selectedItem != null) {
            wordView.invalidate();
        }
        // A click needs the press and the release on the same item. Sliding off before lifting
        // cancels it.
        if (selectedItem != null && selectedItem == pressedItem) {
            fireItemClick(selectedItem);
        }
        // Both are cleared, so each gesture starts fresh.
        pressedItem = null;
        selectedItem = null;
    }

    private void fireItemClick(ToolItem.MenuToolItem selectedItem) {
        int index = selectedItem.getIndex();
        if (listener != null) {
            listener.onItemClick(selectedItem, index);
        }
    }

    private void pressAt(int x, int y) {
        // Every item updates its own state. Items that were not hit return to normal.
        pressedItem = null;
        for (ToolItem.MenuToolItem item : items) {
            ToolItem.MenuToolItem pressed = item.pressAt(x, y);
            if (pressed != null) {
                pressedItem = pressed;
            }
        }
        if (pressedItem != null) {
            wordView.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is the drawRect grown by 3 pixels on each side, drawn with 5-pixel
        // rounded corners.
        if (drawRect != null && !drawRect.isEmpty()) {
            Rect rrect = new Rect(drawRect);
            rrect.left -= 3;
            rrect.top -= 3;
            rrect.right += 3;
            rrect.bottom += 3;
            canvas.drawRoundRect(new RectF(rrect), 5, 5, paint);
        }
        for (ToolItem.MenuToolItem item : items) {
            item.draw(canvas);
        }
        super.onDraw(canvas);
    }

    public interface OnWordContextMenuItemClickListener {

        public void onItemClick(ToolItem item, int index);
    }

    /**
     * While this is null, clicks are detected but nothing is notified.
     */
    public OnWordContextMenuItemClickListener listener;

    public void setOnWordContextMenuItemClickListener(OnWordContextMenuItemClickListener listener) {
        this.listener = listener;
    }
}
