package com.lanrobex.office.awt;

/**
 * A rectangle given by its corner (x, y) and its size.
 */
public abstract class Quad {

  public abstract double getX();

  public abstract double getY();

  public abstract double getWidth();

  public abstract double getHeight();
}
