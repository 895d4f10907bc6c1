/*
 * Draws a table onto a Canvas row by row. For each row it asks the layout for the break range,
 * then walks the row's nodes left to right. For each cell it binds the cell's style, paints the
 * fill and border lines, then draws the text. x grows by each cell's explicit start value, and y
 * grows by each row's size. Merged cells are drawn once, at their first node, and later nodes of
 * the merge only advance x.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 此类实现 表格边框的渲染。
 *
 */
public class TableBorderRenderer extends BorderRendererBase
{
    private PowerPointDocument document;

    /**
     * 构造一个渲染器。
     *
     * @param bounds 绘制区域
     */
    public TableBorderRenderer(
            IntRect bounds,
            TextMetrics2 textMetrics,
            PowerPointDocument document,
            LayoutNode table,
            IntTextSource textSource,
            ThemeColorProvider color,
            StyleHierarchy styleHierarchy)
    {
        super(bounds, textMetrics, table, textSource, color, styleHierarchy);
        this.document = document;
    }

    /**
     * 将表格各单元格的背景、边框与文本渲染至画图对象。
     *
     * @param nodes    布局节点集合
     * @param graphics 画图对象
     * @param options  表格样式选项
     * @param fetcher  属性提供方
     */
    public void render(LayoutResult nodes, Canvas graphics, TableStyleOptions options, PropertyFetcher fetcher)
    {
        // Stored in the inherited canvas field because drawCell draws to that field.
        canvas = graphics;
        LayoutNodeIterator iter = nodes.listIterator(0);
        int y = 0;
        // Both breaks are refilled by nodes.update for each row, and the inner loop stops after
        // the node index given by maxBreak.
        TextRunBreak minBreak = RunBreakFactory.create(0);
        TextRunBreak maxBreak = RunBreakFactory.create(0);
        TableCellStyle2 cellStyle = new TableCellStyle2(options, fetcher);

        while (iter.hasNext())
        {
            nodes.update(iter, minBreak, maxBreak);
            int cellOrigin = iter.nextIndex();
            int line = nodes.lineOf(iter);
            int x = 0;
            // cellOrigin is re-read from the iterator after each node, since nextNode moves it
            // forward.
            for (; cellOrigin <= maxBreak.index; cellOrigin = iter.nextIndex())
            {
                TextLayoutNode node = iter.nextNode();
                // Binding before drawing makes the style getters below return values for this
                // cell.
                cellStyle.bind((TableTextSource) textSource, iter.getPosition());
                currentNode = node;
                int cellLength;
                if (node.isMerged())
                {
                    // Only the node where the merge starts does any drawing. Its length is the sum
                    // of sizeOf over the merged index range, so a merge spanning indices 2 to 3
                    // with sizes 20 and 30 is drawn with length 50.
                    if (node.getFirstOffset() == cellOrigin)
                    {
                        int s = nodes.toIndex(node.getFirstOffset());
                        int e = nodes.toIndex(node.getLastOffset());
                        int cellWidth = 0;
                        for (int i = s; i <= e; i++)
                        {
                            cellWidth += nodes.sizeOf(i);
                        }
                        drawCell(
                                x, y, node.getExplicitStart(), cellWidth,
                                cellStyle.getBulletProperty(), cellStyle.getBulletFont(), cellStyle.getBulletColor(),
                                cellStyle.getBulletBlip(), cellStyle.getBulletScale(),
                                cellStyle.getTabStops(), cellStyle.getBulletPicture());
                        drawNodeText(x, y, iter.getPosition(), canvas);
                        cellLength = node.getExplicitStart();
                    } else
                    {
                        // Non-first nodes of a merge draw nothing and advance x by the explicit
                        // start of the merge's first node.
                        cellLength = nodes.nodeAt(node.getFirstOffset()).getExplicitStart();
                    }
                } else
                {
                    // An unmerged cell takes the current row's size as its vertical extent.
                    drawCell(
                            x, y, node.getExplicitStart(), nodes.sizeOf(line),
                            cellStyle.getBulletProperty(), cellStyle.getBulletFont(), cellStyle.getBulletColor(),
                            cellStyle.getBulletBlip(), cellStyle.getBulletScale(),
                            cellStyle.getTabStops(), cellStyle.getBulletPicture());
                    drawNodeText(x, y, iter.getPosition(), canvas);
                    cellLength = node.getExplicitStart();
                }
                x += cellLength;
            }
            y += nodes.sizeOf(line);
        }
    }

    /**
     * Parameters are read by position. fill colors the rectangle, and the next six give the left,
     * right, top and bottom borders, then the downward and upward diagonals.
     */
    private void drawCell(
            int x, int y, int width, int length,
            AbstractValue fill,
            ValueWrapper left, ValueWrapper right, ValueWrapper top,
            ValueWrapper bottom,
            ValueWrapper downDiagonal, ValueWrapper upDiagonal)
    {
        Paint paint = new Paint();
        Rect rect = new Rect(x, y, x + width, y + length);
        FillPainter painter = new FillPainter();
        painter.applyFill(paint, fill, themeColors, rect.width(), rect.height(), document, textMetrics);
        // The fill is drawn first so that the border lines land on top of it.
        canvas.drawRect(rect, paint);

        ChartRecordRegistry leftStyle = (ChartRecordRegistry) left.getInner();
        ChartRecordRegistry topStyle = (ChartRecordRegistry) top.getInner();
        ChartRecordRegistry rightStyle = (ChartRecordRegistry) right.getInner();
        ChartRecordRegistry bottomStyle = (ChartRecordRegistry) bottom.getInner();
        ChartRecordRegistry downStyle = (ChartRecordRegistry) downDiagonal.getInner();
        ChartRecordRegistry upStyle = (ChartRecordRegistry) upDiagonal.getInner();

        // One stroke Paint is reused for all six lines, and applyBorderFill reconfigures it before
        // each one.
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.STROKE);
        if (leftStyle != null)
        {
            PropertyValues width1 = (PropertyValues) leftStyle.get(0x0709);
            AbstractValue value1 = (AbstractValue) leftStyle.get(0x070c);
            // A side is drawn only when its style exists, property 0x0709 is set, and property
            // 0x070c is not an IdentityProperty. Otherwise that side is skipped.
            if (width1 != null && !IdentityProperty.class.isInstance(value1))
            {
                applyBorderFill(fillPaint, leftStyle, width, length);
                canvas.drawLine(x, y, x, y + length, fillPaint);
            }
        }
        if (topStyle != null)
        {
            PropertyValues width1 = (PropertyValues) topStyle.get(0x0709);
            AbstractValue value1 = (AbstractValue) topStyle.get(0x070c);
            if (width1 != null && !IdentityProperty.class.isInstance(value1))
            {
                applyBorderFill(fillPaint, topStyle, width, length);
                canvas.drawLine(x, y, x + width, y, fillPaint);
            }
        }
        if (rightStyle != null)
        {
            PropertyValues width1 = (PropertyValues) rightStyle.get(0x0709);
            AbstractValue value1 = (AbstractValue) rightStyle.get(0x070c);
            if (width1 != null && !IdentityProperty.class.isInstance(value1))
            {
                applyBorderFill(fillPaint, rightStyle, width, length);
                canvas.drawLine(x + width, y, x + width, y + length, fillPaint);
            }
        }
        if (bottomStyle != null)
        {
            PropertyValues width1 = (PropertyValues) bottomStyle.get(0x0709);
            AbstractValue value1 = (AbstractValue) bottomStyle.get(0x070c);
            if (width1 != null && !IdentityProperty.class.isInstance(value1))
            {
                applyBorderFill(fillPaint, bottomStyle, width, length);
                canvas.drawLine(x, y + length, x + width, y + length, fillPaint);
            }
        }
        if (downStyle != null)
        {
            PropertyValues width1 = (PropertyValues) downStyle.get(0x0709);
            AbstractValue value1 = (AbstractValue) downStyle.get(0x070c);
            if (width1 != null && !IdentityProperty.class.isInstance(value1))
            {
                applyBorderFill(fillPaint, downStyle, width, length);
                // The down diagonal runs from top-left to bottom-right; the up diagonal below runs
                // from top-right to bottom-left.
                canvas.drawLine(x, y, x + width, y + length, fillPaint);
            }
        }
        if (upStyle != null)
        {
            PropertyValues width1 = (PropertyValues) upStyle.get(0x0709);
            AbstractValue value1 = (AbstractValue) upStyle.get(0x070c);
            if (width1 != null && !IdentityProperty.class.isInstance(value1))
            {
                applyBorderFill(fillPaint, upStyle, width, length);
                canvas.drawLine(x + width, y, x, y + length, fillPaint);
            }
        }
        // The inherited bounds end up holding the last cell drawn.
        bounds = new IntRect(x, y, x + width, y + length);
    }

    /**
     * Used for every side despite the parameter name. LinePainter sets the paint's stroke from
     * that side's style, given the cell's width and length.
     */
    private void applyBorderFill(Paint fillPaint, ChartRecordRegistry leftStyle, float w, float l)
    {
        ParagraphPropertyReader reader = new ParagraphPropertyReader(leftStyle);
        LinePainter painter = new LinePainter();
        painter.applyLine(fillPaint, reader, themeColors, w, l, textMetrics, document);
    }
}
