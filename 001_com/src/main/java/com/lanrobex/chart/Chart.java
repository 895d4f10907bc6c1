/*
 * Lays out and draws a whole chart. draw splits the given rectangle into title, plot and legend
 * areas according to legendAlign. It then paints the title text and hands the plot area to the
 * Plot together with a fresh PlotRenderingInfo. When the legend flag is set, it also asks the Plot
 * for its Legend and draws it in the legend area. The title band takes a tenth of the height, and
 * the legend band a tenth of the width or height depending on its side.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.chart.plot.Plot;
import com.lanrobex.chart.plot.PlotRenderingInfo;

/**
 * 图表
 * 一个图表由四个主要元素组成：
 * 标题 图打
 * 绘图区 坐标轴
 */
public class Chart {
    /**
     * Share of the source height given to the title band; the result is cast to int, so a 600 px
     * tall area gives a 60 px band.
     */
    public static final double TITLE_OF_PERCENT = 0.1;

    /**
     * Share of the source width (legend left or right) or height (legend top or bottom) given to
     * the legend band.
     */
    public static final double LEGEND_OF_PERCENT = 0.1;

    private String title;

    private Plot plot;

    private boolean legend;

    private int legendAlign = Legend.ALIGN_RIGHT;

    public Chart(String title, Plot plot, boolean legend, int legendAlign) {
        this.title = title;
        this.plot = plot;
        this.legend = legend;
        this.legendAlign = legendAlign;
    }

    /**
     * 绘制表
     */
    public void draw(Canvas canvas, Rect source) {
        // The three rectangles start all zero; if legendAlign matches none of the four ALIGN_
        // constants they stay that way, and title, plot and legend are drawn into empty areas.
        Rect title = new Rect();
        Rect plot = new Rect();
        Rect legend = new Rect();
        // With the legend on the left, the title and plot both start after the legend column, and
        // the legend column begins below the title band.
        if (legendAlign == Legend.ALIGN_LEFT) {
            //标题在上方
            title.left = source.left + (int) (source.width() * LEGEND_OF_PERCENT);
            title.right = source.right;
            title.top = source.top;
            title.bottom = source.top + (int) (source.height() * TITLE_OF_PERCENT);
            //坐标轴在下方
            plot.left = title.left;
            plot.right = title.right;
            plot.top = title.bottom;
            plot.bottom = source.bottom;
            //图打在左方
            legend.left = source.left;
            legend.right = title.left;
            legend.top = title.bottom;
            legend.bottom = source.bottom;
        } else if (legendAlign == Legend.ALIGN_TOP) {
            //标题在上方
            title.left = source.left;
            title.top = source.top;
            title.right = source.right;
            title.bottom = source.top + (int) (source.height() * TITLE_OF_PERCENT);
            //图打在标题下方
            legend.left = source.left;
            legend.top = title.bottom;
            legend.right = source.right;
            legend.bottom = legend.top + (int) (source.height() * LEGEND_OF_PERCENT);
            //坐标轴在图打下方
            plot.left = source.left;
            plot.top = legend.bottom;
            plot.right = source.right;
            plot.bottom = source.bottom;
        } else if (legendAlign == Legend.ALIGN_RIGHT) {
            //图打在右
            title.left = source.left;
            title.top = source.top;
            title.right = source.right - (int) (source.width() * LEGEND_OF_PERCENT);
            title.bottom = source.top + (int) (source.height() * TITLE_OF_PERCENT);

            plot.left = title.left;
            plot.top = title.bottom;
            plot.right = title.right;
            plot.bottom = source.bottom;

            legend.left = plot.right;
            legend.top = title.bottom;
            legend.right = source.right;
            legend.bottom = source.bottom;
        } else if (legendAlign == Legend.ALIGN_BOTTOM) {
            //标题在上
            title.left = source.left;
            title.top = source.top;
            title.right = source.right;
            title.bottom = title.top + (int) (source.height() * TITLE_OF_PERCENT);
            //坐标轴在中央
            plot.left = source.left;
            plot.top = title.bottom;
            plot.right = source.right;
            plot.bottom = source.bottom - (int) (source.height() * LEGEND_OF_PERCENT);

            //图打在下方
            legend.left = source.left;
            legend.top = plot.bottom;
            legend.right = source.right;
            legend.bottom = source.bottom;
        }
        //绘制标题
        drawTitle(canvas, title);
        //绘制坐标轴
        PlotRenderingInfo info = new PlotRenderingInfo();
        // The plot is drawn after the title; the legend rectangle is computed whatever the flag
        // is, but it is used only when legend is true.
        this.plot.draw(canvas, plot, info);
        //绘制图打
        if (this.legend) {
            Legend legend_temp = this.plot.getLegend();
            legend_temp.draw(canvas, legend);
        }
    }

    /**
     * 绘制标题
     */
    private void drawTitle(Canvas canvas, Rect rect) {
        // Clipping to the title band keeps a long title from drawing over the plot, and
        // save/restore undoes the clip for later drawing. The text baseline sits on the band's
        // bottom edge, at its left.
        canvas.save();
        canvas.clipRect(rect);
        int startX = rect.left;
        int startY = rect.bottom;
        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        canvas.drawText(title, startX, startY, paint);
        canvas.restore();
    }


}
