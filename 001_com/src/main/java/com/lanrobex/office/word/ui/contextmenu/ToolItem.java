/*
 * Menu entries for the context menu strip. The base type holds the label text and a selected flag.
 * MenuToolItem adds a paint, measured bounds, a text baseline, a press state and its position
 * index. ContextMenuView calls layout, then offset, to place each item. It then calls pressAt and
 * releaseAt during touches, which switch the item's state, and draw paints from that state.
 */
package com.lanrobex.office.word.ui.contextmenu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.word.helper.DebugLog;

import java.util.List;

/**
 * 菜单项
 */
public class ToolItem {
    protected String text = "";
    protected boolean selected = false;

    public ToolItem(String content) {
        super();
        this.text = content;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The state colours. NORMAL is the same value ContextMenuView uses for its background, so an
     * unpressed item's fill blends in. PRESSED doubles as the colour of the divider line.
     */
    public enum ItemStat {
        NORMAL(Color.parseColor("#FF2E2F34")),
        PRESSED(Color.parseColor("#FF616161"));

        private int mColor;

        private ItemStat(int color) {
            mColor = color;
        }

        public int getColor() {
            return mColor;
        }
    }

    public static class MenuToolItem extends ToolItem {

        private Paint paint = new Paint();
        private float baseline = 0.0F;
        private float textWidth = 0.0F;

        private int paddingLeft = 20;
        private int paddingRight = 20;

        private ItemStat itemStat = ItemStat.NORMAL;
        private int index = 0;
        private Rect bounds = new Rect();

        public MenuToolItem(String text) {
            super(text);
        }

        /**
         * The index is the list size before adding, which equals the item's position in the list.
         */
        public void addTo(List<MenuToolItem> list) {
            this.index = list.size();
            list.add(this);
        }

        /**
         * The right argument is ignored. Width comes from the measured text plus 20 pixels of
         * padding on each side. For example, text measuring 64 gives a width of 104.
         */
        protected void layout(boolean changed, int left, int top, int right, int bottom) {
            // Resetting the paint before measuring makes the measured width match the text size
            // and boldness used when drawing.
            resetPaint();
            textWidth = paint.measureText(text);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            paint.setStrokeWidth(2.0f);

            // The height difference is an int divided by 2, so it is halved with integer division
            // before widening to float. For example, a height of 60 and top 430 give 30, and the
            // baseline is (int)(30 + descent) + 430.
            float singleLineHeight = (bottom - top) / 2;
            this.baseline = (int) (singleLineHeight + fontMetrics.descent) + top;
            float width = textWidth + paddingLeft + paddingRight;
            bounds.set(left, top, (int) (left + width), bottom);
        }

        public void offset(int x, int y) {
            bounds.offset(x, y);
        }

        /**
         * Restores the white, 16-size, bold text settings. draw needs this after using the same
         * paint for the fill and divider colours.
         */
        public void resetPaint() {
            paint.setColor(Color.WHITE);
            paint.setTextSize(16.0f);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
        }

        public float getWidth() {
            return bounds.width();
        }

        public void draw(Canvas canvas) {
            DebugLog.logFormatted(this, "draw", "mItemStat[%s]", itemStat);
            // The same paint first fills the bounds in the state colour and is then reset for the
            // white text. The text is centred horizontally within the bounds.
            paint.setColor(itemStat.getColor());
            canvas.drawRect(bounds, paint);
            resetPaint();
            canvas.drawText(text, bounds.left + (bounds.width() - textWidth) / 2.0f, baseline, paint);
            // Unselected items draw a vertical divider on their right edge, inset 8 pixels at the
            // top and bottom.
            if (!selected) {
                paint.setColor(ItemStat.PRESSED.getColor());
                canvas.drawLine(bounds.right,
                        bounds.top + 8,
                        bounds.right,
                        bounds.bottom - 8,
                        paint);
            }
        }

        /**
         * Sets the pressed look only on a hit and clears it otherwise. It returns this item on a
         * hit, or null.
         */
        public MenuToolItem pressAt(int x, int y) {
            boolean hit = bounds.contains(x, y);
            if (hit) {
                itemStat = ItemStat.PRESSED;
            } else {
                itemStat = ItemStat.NORMAL;
            }
            return hit ? this : null;
        }

        public MenuToolItem releaseAt(int x, int y) {
            // Always returns the item to normal first. The hit test only decides whether this item
            // is reported back.
            itemStat = ItemStat.NORMAL;
            boolean hit = bounds.contains(x, y);
            return hit ? this : null;
        }

        public int getIndex() {
            return index;
        }
    }

}
