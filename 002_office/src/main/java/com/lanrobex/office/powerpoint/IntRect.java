/*
 * Stores a rectangle by its four edges and derives width and height as differences, so they turn
 * negative if right or bottom lie before left or top.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * Integer-based rectangle given by its edges
 */
public class IntRect implements Serializable
{

    private int left;

    private int top;

    private int right;

    private int bottom;

    public IntRect()
    {

    }

    public IntRect(int left, int top, int right, int bottom)
    {
        this();

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft()
    {
        return this.left;
    }

    public int getTop()
    {
        return this.top;
    }

    public int getWidth()
    {
        return right - left;
    }

    public int getHeight()
    {
        return bottom - top;
    }

    @Override
    public String toString()
    {
        // Prints origin then size, e.g. edges 10,20,50,80 give "(10,20)[40,60]".
        return "(" + left + "," + top + ")" + "[" + getWidth() + "," + getHeight() + "]";
    }

}
