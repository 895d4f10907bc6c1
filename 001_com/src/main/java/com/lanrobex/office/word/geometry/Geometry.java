package com.lanrobex.office.word.geometry;

import java.io.Serializable;
import java.util.List;

import proguard.annotation.KeepSubClassConstructors;

/**
* Base class of shape geometries: holds the size and builds the drawing paths.
*/
@KeepSubClassConstructors
public abstract class Geometry implements Serializable, Cloneable {
  private static final long serialVersionUID = 6039550203061755060L;
  protected double height;
  protected double width;
  /** The same size under the short guide names w and h that many preset shapes use. */
  protected double w;
  protected double h;
  
  /**
   * Shallow copy; the size fields are primitives and are copied by value.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
  
  /**
   * update() runs only after both fields are assigned, so subclasses always see width and height
   * together.
   */
  public void setSize(double width, double height) {
    this.width = width;
    this.height = height;
    this.w = width;
    this.h = height;
    update();
  }
  
  public double getWidth() {
    return width;
  }
  
  public double getHeight() {
    return height;
  }
  
  protected abstract void update();
  
  public abstract List<CommonPath> buildPaths();
}
