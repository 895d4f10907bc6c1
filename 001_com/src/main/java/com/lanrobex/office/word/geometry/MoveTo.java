package com.lanrobex.office.word.geometry;

/**
 * MoveTo command of a path: the point (x,y) in the path's coordinate space.
 */
public class MoveTo extends PathCommand {
  private double x;
  private double y;
  
  public MoveTo(double x, double y) {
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
    return "MoveTo [x=" + x + ", y=" + y + "]";
  }
}
