/*
 * Draws one table cell: its background, four borders and text, sized from its table's column width
 * and its row's height. A cell that starts a merge grows by the heights of the rows below it
 * (rowSpan) and the widths of the columns to its right (gridSpan). Cells marked vMerge or hMerge
 * draw nothing. Border widths and extra spanned column widths are divided by 9525 before use.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class TableCell extends DrawableElement {
    TextBody textBody;
    LineBorder leftBorder, rightBorder, topBorder, bottomBorder;
    private Object fillObj = null;
    int rowSpan, gridSpan, indexInRow;
    boolean vMerge, hMerge, isMerged;

    /**
     * parent must be a TableRow inside a Table whose column widths are set, since the width comes
     * from the Table's column at indexInRow and the height from the row.
     */
    public TableCell(DrawableElement parent, int indexInRow) {
        super(parent);
        this.indexInRow = indexInRow;
        this.width = ((Table) parent.getParent()).getColWidth(indexInRow);
        this.height = parent.height;
    }

    public void setTextBody(TextBody textBody) {
        this.textBody = textBody;
        this.textBody.setParent(this);
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public void setGridSpan(int gridSpan) {
        this.gridSpan = gridSpan;
    }

    public void setvMerge(boolean vMerge) {
        this.vMerge = vMerge;
    }

    public void sethMerge(boolean hMerge) {
        this.hMerge = hMerge;
    }

    public void setFillObject(Object object) {
        this.fillObj = object;
    }

    /**
     * border holds the width first and the color second.
     */
    public void setLeftBorder(int[] border) {
        this.leftBorder = new LineBorder(border[0], border[1]);
    }

    public void setRightBorder(int[] border) {
        this.rightBorder = new LineBorder(border[0], border[1]);
    }

    public void setTopBorder(int[] border) {
        this.topBorder = new LineBorder(border[0], border[1]);
    }

    public void setBottomBorder(int[] border) {
        this.bottomBorder = new LineBorder(border[0], border[1]);
    }

    @Override
    public void draw(int startX, int startY, Canvas page) {
        Paint paint = new Paint();
        if (!vMerge && !hMerge) {
            int cellWidth = getWidth();
            int cellHeight = getHeight();
            Table parentTable = (Table) parent.getParent();
            // Adds a following row's height only when that row exists and has a cell at the same
            // index; for rowSpan 3 with rows of 40 and 50 below, 90 is added.
            for (int v = 1; v < rowSpan; v++) {
                TableRow row = parentTable.getRow(((TableRow) parent).indexInTable + v);
                if (row != null) {
                    TableCell mergedCell = row.getCell(indexInRow);
                    if (mergedCell != null) cellHeight += row.getHeight();
                }
            }
            for (int h = 1; h < gridSpan; h++) {
                // Each extra spanned column adds its width divided by 9525; for gridSpan 2 with a
                // next column of 952500, this adds 100.
                cellWidth += parentTable.getColWidth(indexInRow + h) / 9525;
            }
            // draw background
            int left = startX;
            int right = startX + cellWidth;
            int top = startY;
            int bottom = startY + cellHeight;
            Rect dstRect = new Rect(left, top, right, bottom);
            // Background comes first so the borders drawn next overlay it; any other fill leaves
            // the cell unpainted.
            if (fillObj instanceof Bitmap) {
                page.drawBitmap((Bitmap) fillObj, null, dstRect, paint);
            } else if (fillObj instanceof Integer) {
                paint.setColor((Integer) fillObj);
                paint.setStyle(Paint.Style.FILL);
                page.drawRect(dstRect, paint);
            }

            // draw border
            if (leftBorder != null) {
                // A set border is a filled band of its own width; left and top bands extend inward
                // from the edge, right and bottom bands extend outward past it.
                paint.setColor(leftBorder.fillColor);
                page.drawRect(left, top, left + leftBorder.width, bottom, paint);
            } else {
                // Without a set border, each side gets a thin white line instead.
                paint.setColor(Color.WHITE);
                page.drawLine(left, top, left, bottom, paint);
            }

            if (rightBorder != null) {
                paint.setColor(rightBorder.fillColor);
                page.drawRect(right, top, right + rightBorder.width, bottom, paint);
            } else {
                paint.setColor(Color.WHITE);
                page.drawLine(right - 1, top, right - 1, bottom, paint);
            }

            if (topBorder != null) {
                paint.setColor(topBorder.fillColor);
                page.drawRect(left, top, right, top + topBorder.width, paint);
            } else {
                paint.setColor(Color.WHITE);
                page.drawRect(left, top, right, top + 1, paint);
            }

            if (bottomBorder != null) {
                paint.setColor(bottomBorder.fillColor);
                page.drawRect(left, bottom, right, bottom + bottomBorder.width, paint);
            } else {
                paint.setColor(Color.WHITE);
                page.drawRect(left, bottom, right, bottom + 1, paint);
            }

            // draw text
            textBody.draw(startX, startY, page);
        }
    }

    private class LineBorder {
        private int width;
        private int fillColor;

        private LineBorder(int width, int fillColr) {
            this.fillColor = fillColr;
            // Width is divided by 9525 with integer division, so 19050 gives 2 and anything below
            // 9525 gives 0.
            this.width = width / 9525;
        }
    }
}
