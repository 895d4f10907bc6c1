/*
 * Base for chart axes: holds the axis label and one of the four AXIS_ direction codes, which
 * subclasses set and use in draw.
 */
package com.lanrobex.chart.axis;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 坐标轴
 * 坐标轴有它的名字label,可用于显示
 * 坐标轴有它的方向
 */
public abstract class Axis {
    public static final int AXIS_LEFT = 0;
    public static final int AXIS_UP = 1;
    public static final int AXIS_RIGHT = 2;
    public static final int AXIS_BELOW = 3;
    protected String label;	 
    protected int axisDirection;
    public Axis(String label){
        this.label = label;
    }
    public abstract void draw(Canvas canvas,Rect rect);
}
