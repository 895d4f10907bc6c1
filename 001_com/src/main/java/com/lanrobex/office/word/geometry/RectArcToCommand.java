/*
 * Arc command described by a bounding box and two angles. GeometryCompat.ellipticalArc fills it
 * with the box's left, top, width and height and with angles in 60000ths of a degree.
 */
package com.lanrobex.office.word.geometry;

public class RectArcToCommand extends PathCommand {
  private double xR;
  private double yR;
  private double wR;
  private double hR;
  private double stAng;
  private double swAng;
  
  /**
   * Values are stored without checks, and ellipticalArc can pass a negative sweep.
   */
  public RectArcToCommand(double xR, double yR, double wR, double hR, double stAng, double swAng) {
    this.xR = xR;
    this.yR = yR;
    this.wR = wR;
    this.hR = hR;
    this.stAng = stAng;
    this.swAng = swAng;
  }
  
  public double getXR() {
    return xR;
  }
  
  public double getYR() {
    return yR;
  }
  
  public double getWR() {
    return wR;
  }
  
  public double getHR() {
    return hR;
  }
  
  public double getStAng() {
    return stAng;
  }
  
  public double getSwAng() {
    return swAng;
  }

  @Override
  public String toString() {
    return "RectArcToCommand [xR=" + xR + ", yR=" + yR + ", wR=" + wR + ", hR=" + hR + ", stAng=" + stAng + ", swAng=" + swAng + "]";
  }
}
