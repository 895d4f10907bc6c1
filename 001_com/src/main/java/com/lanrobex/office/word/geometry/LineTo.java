package com.lanrobex.office.word.geometry;

/**
 * LineTo command of a path: the point (x,y) in the path's coordinate space.
 */
public class LineTo extends PathCommand {
  private double x;
  private double y;
  
  public LineTo(double x, double y) {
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
    return "LineTo [x=" + x + ", y=" + y + "]";
  }
}
