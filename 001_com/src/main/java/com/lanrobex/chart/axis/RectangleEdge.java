/*
 * A fixed set of four edge instances; the private constructor allows no others, so they compare by
 * identity.
 */
package com.lanrobex.chart.axis;

/**
 * 矩形边
 */
public class RectangleEdge {
    public static RectangleEdge TOP = new RectangleEdge();
    public static RectangleEdge BOTTOM = new RectangleEdge();
    public static RectangleEdge LEFT = new RectangleEdge();
    public static RectangleEdge RIGHT = new RectangleEdge();

    private RectangleEdge(){
    }
}
