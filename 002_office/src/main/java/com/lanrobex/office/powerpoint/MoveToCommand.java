/*
 * Path step holding one target point as x and y, fixed at construction and exposed through getters
 * and toString.
 */
package com.lanrobex.office.powerpoint;

public class MoveToCommand extends PathCommand {
    private double x;
    private double y;

    public MoveToCommand(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
    
    @Override
    public String toString() {
        return "MoveToCommand [x=" + x + ", y=" + y + "]";
    }
}
