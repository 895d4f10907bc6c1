/*
 * Static helpers that subclasses use to turn plain coordinates into path commands: quarter arcs
 * between two points, offset lines, points on an ellipse, and arcs fixed by a bounding box and two
 * end points. Arc angles leave these helpers in 60000ths of a degree.
 */
package com.lanrobex.office.word.geometry;

public abstract class GeometryCompat extends Geometry {
  /**
  * Quarter arc from the start point to the end point; angles are in 60000ths of a degree.
  */
  protected static ArcToCommand arcTo(boolean counterClockwise, double stX, double stY, double endX, double endY) {
    // 90 degrees in 60000ths; every arc built here sweeps exactly this much in one direction or
    // the other.
    final double addAng = 5400000;
    double wR = Math.abs(endX - stX);
    double hR = Math.abs(endY - stY);
    boolean rt = endX > stX;
    boolean bm = endY > stY;
    double stAng;
    double swAng;
    // Example: start (10,0) to end (0,10) with counterClockwise false gives rt false and bm true,
    // so stAng is 0 and swAng is +5400000.
    if (!counterClockwise) {
      if (!rt) {
        stAng = 0;
        swAng = bm ? addAng : -addAng;
      } else {
        stAng = 10800000;
        swAng = bm ? -addAng : addAng;
      }
    } else {
      if (bm) {
        stAng = 16200000;
        swAng = rt ? addAng : -addAng;
      } else {
        stAng = 5400000;
        swAng = rt ? -addAng : addAng;
      }
    }
    return new ArcToCommand(wR, hR, stAng, swAng);
  }
  
  protected static LineTo translatePoint(double startX, double startY, double relatX, double relatY) {
    return new LineTo(startX + relatX, startY + relatY);
  }
  
  protected static double[] ellipsePoint(double wR, double hR, double angle) {
    double r = Math.toRadians(angle);
    // atan2 keeps the quadrant, so the returned offset from the centre lies on the ray at the
    // given angle; wR 2, hR 1, angle 90 gives about (0,1).
    double theta = Math.atan2(wR * Math.sin(r), hR * Math.cos(r));
    return new double[] {
        wR * Math.cos(theta),
        hR * Math.sin(theta)
    };
  }
  
  /**
  * @param directionPositive defines arc drawing direction. If true, the sweep angle
  *  from start point to end point is positive, otherwise it is negative.
  */
  protected static RectArcToCommand ellipticalArc(double left, double top, double right, double bottom, 
      double xStart, double yStart, double xEnd, double yEnd, boolean directionPositive) {
    double aStart;
    double aEnd;
    final double PI2 = 2D * Math.PI;
    double w = right - left;
    double h = bottom - top;
    double gX = (left + right) / 2D;
    double gY = (top + bottom) / 2D;
    
    double xs = xStart - gX;
    double ys = yStart - gY;
    double xe = xEnd - gX;
    double ye = yEnd - gY;
    
    // Angles are taken with y negated and fall in [0, 2π).
    if (xs > 0) {
      double alpha = Math.atan(-ys / xs);
      if (alpha <0 )
        aStart = PI2 + alpha;
      else
        aStart = alpha;
    } else if (xs == 0) {
      if (ys > 0) {
        aStart = (3D/2D)*Math.PI;
      } else {
        aStart = Math.PI/2D;
      }
    } else {
      aStart = Math.PI - Math.atan(-ys/(-xs));
    } 
    if (xe > 0) {
      aEnd = Math.atan(-ye / xe);
      if (aEnd < 0)
        aEnd = PI2 + aEnd;
      // An end angle of exactly 0 becomes 2π.
      if (aEnd == 0.0D)
        aEnd = PI2;
    } else if (xe == 0) {
      if (ye > 0) {
        aEnd = (3D/2D)*Math.PI;
      } else {
        aEnd = Math.PI/2D;
      }
    } else {
      aEnd = Math.PI - Math.atan(-ye/(-xe));
    } 
    
    double deg = 180D / Math.PI;
    double stAng = aStart * deg;
    double endAngle = aEnd * deg;
    double swAng = 0D;
    
    if (endAngle > stAng) {
      if (directionPositive)
        swAng = 360 - (endAngle - stAng);
      else 
        swAng = endAngle - stAng;
    } else {
      if (directionPositive)
        swAng = stAng - endAngle;
      else
        swAng = 360 - (stAng - endAngle);
    }
    
    swAng = directionPositive ? swAng : -swAng;
    double A60000 = 60000;
    
    // Example: box (0,0)-(2,2), start (1,0), end (0,1) gives a start of 90 and an end of 180
    // degrees. directionPositive then yields stAng 16200000 and swAng 16200000; otherwise swAng is
    // -5400000.
    return new RectArcToCommand(left, top, w, h, (360 - stAng) * A60000, swAng * A60000);
  }
}
