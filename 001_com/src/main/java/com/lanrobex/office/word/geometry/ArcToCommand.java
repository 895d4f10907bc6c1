/*
 * Arc command holding two radii, a start angle and a sweep angle, stored exactly as given with no
 * range checks; GeometryCompat.arcTo fills it with angles in 60000ths of a degree and a sweep of
 * plus or minus 90 degrees.
 */
package com.lanrobex.office.word.geometry;

public class ArcToCommand extends PathCommand {
  private double wR;
  private double hR;
  private double stAng;
  private double swAng;
  
  public ArcToCommand(double wR, double hR, double stAng, double swAng) {
    this.wR = wR;
    this.hR = hR;
    this.stAng = stAng;
    this.swAng = swAng;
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
    return "ArcToCommand [wR=" + wR + ", hR=" + hR + ", stAng=" + stAng + ", swAng=" + swAng + "]";
  }
}
